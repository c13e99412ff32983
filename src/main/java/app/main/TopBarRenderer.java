/*
 * A coroutine body run for each TopBarState emitted to the main activity. create stores the
 * incoming state on a fresh instance, and invokeSuspend writes it into the activity's binding
 * views without suspending. The title changes only on the transaction tab. The subtitle, pending
 * badge and last-sync label switch between visible and gone depending on whether they have
 * content. The vendor label, clock and status dot are written on every emission.
 */
package app.main;

import android.content.res.ColorStateList;

import com.dorralin.vendor.MainActivity;
import com.dorralin.vendor.v2.R;

import com.dorralin.vendor.v2.databinding.ActivityMainBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Applies each emitted TopBarState to the main activity's top bar views. */
public final class TopBarRenderer extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create to the TopBarState being rendered; it is null on the instance built by the
     * constructor.
     */
    public Object state;

    public final MainActivity activity;

    public TopBarRenderer(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TopBarRenderer topBarRenderer = new TopBarRenderer(this.activity, continuation);
        // The state goes onto the new copy, leaving this instance unchanged.
        topBarRenderer.state = obj;
        return topBarRenderer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-TopBarState argument throws ClassCastException. Unit is returned regardless, since
        // invokeSuspend never suspends.
        TopBarRenderer topBarRenderer = (TopBarRenderer) create((TopBarState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        topBarRenderer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TopBarState topBarState = (TopBarState) this.state;
        MainActivity mainActivity = this.activity;

        // On any other tab the title text is left as it is, so that tab keeps control of its own
        // title.
        if (mainActivity.getCurrentTabId() == R.id.nav_transaksi) {
            // Each view access re-reads mainActivity.binding and throws if it is unassigned, so
            // rendering must not start before the binding is set.
            ActivityMainBinding titleBinding = mainActivity.binding;
            if (titleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String title = topBarState.outletName;
            // An empty outlet name falls back to the app_name string resource; for example, ""
            // shows the app name, while "Kios 1" shows "Kios 1".
            if (title.length() == 0) {
                title = mainActivity.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            }
            titleBinding.titleText.setText(title);
        }

        String branchName = topBarState.branchName;
        // A non-empty branch name is shown with visibility 0 (VISIBLE); an empty one hides the
        // subtitle with 8 (GONE), so a stale branch never stays on screen.
        if (branchName.length() > 0) {
            ActivityMainBinding subtitleBinding = mainActivity.binding;
            if (subtitleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            subtitleBinding.subtitleText.setText(branchName);
            ActivityMainBinding subtitleVisibilityBinding = mainActivity.binding;
            if (subtitleVisibilityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            subtitleVisibilityBinding.subtitleText.setVisibility(0);
        } else {
            ActivityMainBinding subtitleBinding = mainActivity.binding;
            if (subtitleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            subtitleBinding.subtitleText.setVisibility(8);
        }

        // "name · code" when both are set, else the vendor name, else the outlet name, else a fallback
        String vendorName = topBarState.vendorName;
        String vendorCode = topBarState.vendorCode;
        // For example, vendorName "Toko A" with vendorCode "7" gives "Toko A · 7", and "Toko A"
        // with "" gives "Toko A". With both empty and outletName "" the label is "Penjual". The
        // result always matches TopBarState.getSubtitleEnd().
        String vendorLabel = (vendorName.length() <= 0 || vendorCode.length() <= 0)
                ? vendorName.length() > 0
                ? vendorName
                : topBarState.outletName.length() == 0
                ? "Penjual"
                : topBarState.outletName
                : vendorName + " · " + vendorCode;

        ActivityMainBinding vendorBinding = mainActivity.binding;
        if (vendorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        vendorBinding.vendorText.setText(vendorLabel);
        ActivityMainBinding vendorVisibilityBinding = mainActivity.binding;
        if (vendorVisibilityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The vendor label always has text, so it is made visible on every emission.
        vendorVisibilityBinding.vendorText.setVisibility(0);
        ActivityMainBinding clockBinding = mainActivity.binding;
        if (clockBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        clockBinding.clockText.setText(topBarState.clock);

        // Status dot tint depends on connectivity
        ColorStateList valueOf = ColorStateList.valueOf(topBarState.isConnected ? -9060586 : -9470608);
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
        ActivityMainBinding statusBinding = mainActivity.binding;
        if (statusBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        statusBinding.statusDot.setBackgroundTintList(valueOf);

        int pendingCount = topBarState.pendingCount;
        // The badge shows only for a positive count; for example, 3 shows "3", while 0 or a
        // negative value hides the badge.
        if (pendingCount > 0) {
            ActivityMainBinding pendingBinding = mainActivity.binding;
            if (pendingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            pendingBinding.pendingBadge.setText(String.valueOf(pendingCount));
            ActivityMainBinding pendingVisibilityBinding = mainActivity.binding;
            if (pendingVisibilityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            pendingVisibilityBinding.pendingBadge.setVisibility(0);
        } else {
            ActivityMainBinding pendingBinding = mainActivity.binding;
            if (pendingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            pendingBinding.pendingBadge.setVisibility(8);
        }

        String lastSync = topBarState.lastSync;
        // The label is hidden for both null and empty values, because lastSync is the one field
        // the state allows to be null.
        if (lastSync == null || lastSync.length() == 0) {
            ActivityMainBinding lastSyncBinding = mainActivity.binding;
            if (lastSyncBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            lastSyncBinding.lastSyncText.setVisibility(8);
        } else {
            ActivityMainBinding lastSyncBinding = mainActivity.binding;
            if (lastSyncBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            lastSyncBinding.lastSyncText.setText(lastSync);
            ActivityMainBinding lastSyncVisibilityBinding = mainActivity.binding;
            if (lastSyncVisibilityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            lastSyncVisibilityBinding.lastSyncText.setVisibility(0);
        }

        return Unit.INSTANCE;
    }
}
