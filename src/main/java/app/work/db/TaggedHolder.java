/*
 * Holds two untyped slots, primary and secondary, whose meaning depends on the role code that each
 * constructor stores in type. Roles include a lock plus a map from work ids to start/stop tokens,
 * and two weak maps of pending results and tasks to fail. Others are a fragment manager with its
 * lifecycle callback entries, a card container, inset bounds, a key type handler with a primitive
 * class, and binder requests for remote calls. Every method casts the slots to the types its role
 * needs, so calling it on a holder built for another role can throw ClassCastException.
 */
package app.work.db;

import android.app.Dialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowInsetsAnimation;

import androidx.room.RoomDatabase;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.graphics.Insets;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.model.WorkGenerationalId;

import com.dorralin.vendor.v2.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.crypto.tink.proto.KeyData;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.zxing.common.reedsolomon.GenericGF;

import app.ui.Fragment;
import app.ui.FragmentManager;
import app.ui.LifecycleCallbackEntry;

import app.auth.AuthCallbackStub;
import app.auth.AuthParcels;
import identity.PasswordClientProxy;
import app.auth.TaggedValue;
import identity.RemoteProxy;
import app.card.CardContainer;
import app.carousel.CarouselState;
import app.codec.GaloisPolynomial;
import app.config.PairConfig;
import app.crypto.KeyTypeHandler;
import app.fido.Fido2CallbacksStub;
import app.keyfactory.KeyFactoryBase;
import app.keys.KeyFactoryImpl;
import app.sheet.SheetDialogFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaggedHolder implements RemoteCall {
    // Selects which role this holder plays; primary and secondary are interpreted accordingly.
    public int type;
    /**
     * First slot, set per role: for example the lock object of the token map, the pending-result
     * map, the callback entry list or the key type handler.
     */
    public Object primary;
    /**
     * Second slot, set per role: for example the token map, the pending-task map, the fragment
     * manager, the card or the primitive class.
     */
    public Object secondary;

    /**
     * Fragment lifecycle role (type 3). The copy-on-write list lets each dispatch iterate a
     * snapshot while entries are added or removed elsewhere.
     */
    public TaggedHolder(FragmentManager fragmentManager) {
        this.type = 3;
        this.primary = new CopyOnWriteArrayList();
        this.secondary = fragmentManager;
    }

    /**
     * Database role (type 0). primary keeps the database, and secondary holds an insertion adapter
     * of kind 3 bound to this holder and the same database.
     */
    public TaggedHolder(RoomDatabase roomDatabase) {
        super();
        this.type = 0;
        this.primary = roomDatabase;
        this.secondary = new DaoInsertionAdapter(this, roomDatabase, 3);
    }

    /**
     * Inset-bounds role (type 2). The platform lower and upper bounds are converted to compat
     * Insets, which toString prints.
     */
    public TaggedHolder(WindowInsetsAnimation.Bounds bounds) {
        this.type = 2;
        this.primary = Insets.toCompatInsets(bounds.getLowerBound());
        this.secondary = Insets.toCompatInsets(bounds.getUpperBound());
    }

    public TaggedHolder(String str, int i) {
        this.type = 7;
        // A 24-character tag throws IllegalArgumentException with the formatted message; a
        // 23-character tag passes.
        Preconditions.checkArgument(str.length() <= 23, "tag \"%s\" is longer than the %d character maximum", str, 23);
        this.primary = str;
        this.secondary = null;
    }

    /**
     * Stores the role code and both slots without checks, so the caller must pass slot types that
     * match the methods it will call. For example, type 8 with a Parcelable in secondary routes
     * accept to the hand-written binder request.
     */
    public TaggedHolder(Object obj, int i, Object obj2) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Code 5 sets primary to FALSE and leaves secondary null. Code 6 builds two synchronized weak
     * maps for cancelPending. Any other code builds a lock object and an insertion-ordered map,
     * the shape that contains, getOrCreateToken, deleteTag and removeToken use.
     */
    public TaggedHolder(int i) {
        this.type = i;
        if (i != 5) {
            if (i != 6) {
                this.primary = new Object();
                this.secondary = new LinkedHashMap();
            } else {
                // Weak keys let entries drop out once their pending result or task is no longer
                // referenced elsewhere. Each synchronized wrapper is also the lock that
                // cancelPending takes before copying.
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
            }
        } else {
            this.primary = Boolean.FALSE;
        }
    }

    /**
     * Preferences role (type 12). A null keyset name throws IllegalArgumentException before any
     * preferences are opened.
     */
    public TaggedHolder(Context context, String str, String str2) {
        this.type = 12;
        if (str != null) {
            this.secondary = str;
            Context applicationContext = context.getApplicationContext();
            // With no file name, the default shared preferences are used. Otherwise the named file
            // is opened in private mode (0). Both come from the application context.
            this.primary = (str2 == null ? PreferenceManager.getDefaultSharedPreferences(applicationContext) : applicationContext.getSharedPreferences(str2, 0)).edit();
            return;
        }
        throw new IllegalArgumentException("keysetName cannot be null");
    }

    /**
     * Card role (type 1). Only secondary is set, and primary stays null.
     */
    public TaggedHolder(CardContainer card) {
        this.type = 1;
        this.secondary = card;
    }

    /**
     * Type 5 from a config. config.getClass() throws NullPointerException on a null config before
     * its first and second values fill the slots.
     */
    public TaggedHolder(PairConfig config) {
        this.type = 5;
        this.primary = Boolean.FALSE;
        PairConfig defaults = PairConfig.DEFAULT;
        config.getClass();
        this.primary = config.first;
        this.secondary = config.second;
    }

    /**
     * Fails pending work with the given status. Each BasePendingResult is forced to fail unless it
     * is already ready, and each TaskCompletionSource gets an ApiException wrapping the status.
     * With z true every entry is failed; with z false only entries whose Boolean value is true.
     */
    public final void cancelPending(boolean z, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        Map pendingResults = (Map) this.primary;
        synchronized (pendingResults) {
            // Iterating a synchronized map requires holding its lock. Copying under the lock lets
            // the failure calls below run with neither lock held.
            hashMap = new HashMap((Map) this.primary);
        }
        Map pendingTasks = (Map) this.secondary;
        synchronized (pendingTasks) {
            hashMap2 = new HashMap((Map) this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            // Example: with entries {A=true, B=false} and z false, only A is failed; with z true
            // both are. When z is false a null value throws NullPointerException on unboxing.
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).setException(new ApiException(status));
            }
        }
    }

    public final boolean contains(WorkGenerationalId id) {
        boolean containsKey;
        // Uses the same lock object as getOrCreateToken, removeToken and deleteTag, so the lookup
        // never overlaps their map updates.
        synchronized (this.primary) {
            containsKey = ((Map) this.secondary).containsKey(id);
        }
        return containsKey;
    }

    /**
     * Sends the event first to the parent fragment's manager, if this manager has a parent
     * fragment, always with the flag true. It then walks this manager's entries. For each matching
     * entry the only call is getClass on its callback, which throws NullPointerException if the
     * callback is null and stops the pass.
     */
    public final void dispatchFragmentActivityCreated(boolean z) {
        Fragment fragment = ((FragmentManager) this.secondary).parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentActivityCreated(true);
        }
        // The iterator walks a snapshot, so entries registered or removed during dispatch affect
        // only later events.
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        // The outer loop runs once: the inner loop drains the iterator and the method returns.
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                // z true limits the pass to entries registered as recursive; z false visits every
                // entry.
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * Attach event, in the same order: the ancestor's manager first with true, then local entries
     * filtered by z.
     */
    public final void dispatchFragmentAttached(boolean z) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Context context = fragmentManager.host.context;
        Fragment fragment = fragmentManager.parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentAttached(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * Created event, forwarded upward before local entries are checked. An empty entry list makes
     * the local pass do nothing.
     */
    public final void dispatchFragmentCreated(boolean z) {
        Fragment fragment = ((FragmentManager) this.secondary).parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * Detached event. As in the other passes, a null callback in a matching entry throws from
     * getClass and the remaining entries are skipped.
     */
    public final void dispatchFragmentDetached(boolean z) {
        Fragment fragment = ((FragmentManager) this.secondary).parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentDetached(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * Paused event. The parent-first order means an ancestor's recursive entries are checked
     * before this manager's entries.
     */
    public final void dispatchFragmentPaused(boolean z) {
        Fragment fragment = ((FragmentManager) this.secondary).parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentPaused(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * Pre-attach event, following the same parent-first and recursive-filter rules.
     */
    public final void dispatchFragmentPreAttached(boolean z) {
        Fragment fragment = ((FragmentManager) this.secondary).parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentPreAttached(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * Pre-create event, following the same parent-first and recursive-filter rules.
     */
    public final void dispatchFragmentPreCreated(boolean z) {
        Fragment fragment = ((FragmentManager) this.secondary).parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentPreCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * Resumed event, following the same parent-first and recursive-filter rules.
     */
    public final void dispatchFragmentResumed(boolean z) {
        Fragment fragment = ((FragmentManager) this.secondary).parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentResumed(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * Save-state event for the given fragment. The parent level gets the same fragment with the
     * flag true. Here a matching entry does more than a null check: if the fragment is a
     * SheetDialogFragment showing a BottomSheetDialog, its sheet is set fully expanded. That work
     * repeats once per matching entry and does not happen at all when no entry matches.
     */
    public final void dispatchFragmentSaveInstanceState(Fragment fragment, boolean z) {
        Fragment fragment2 = ((FragmentManager) this.secondary).parent;
        if (fragment2 != null) {
            fragment2.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentSaveInstanceState(fragment, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
            // With z true, non-recursive entries are skipped before any checks run on them.
            if (z && !entry.recursive) {
                continue;
            }
            androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks callbacks = entry.callback;
            FragmentManager fragmentManager = (FragmentManager) this.secondary;
            callbacks.getClass();
            // The manager and fragment null checks throw before any dialog is inspected.
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
            Intrinsics.checkNotNullParameter(fragment, "f");
            // Fragments of any other type are left untouched and the loop moves on.
            if (!(fragment instanceof SheetDialogFragment)) {
                continue;
            }
            SheetDialogFragment sheetFragment = (SheetDialogFragment) fragment;
            Dialog dialog = sheetFragment.dialog;
            AppCompatDialog sheetDialog;
            // A dialog of another type, or no dialog, leaves sheetDialog null and skips this
            // entry.
            if (dialog instanceof BottomSheetDialog) {
                sheetDialog = (BottomSheetDialog) dialog;
            } else {
                sheetDialog = null;
            }
            if (sheetDialog == null) {
                continue;
            }
            // The sheet container is looked up by the Material library's design_bottom_sheet id.
            // If the container is missing, nothing changes.
            View bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet == null) {
                continue;
            }
            // Open the sheet fully expanded.
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // With skipCollapsed set, dragging the sheet down does not stop at the collapsed
            // height.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Started event. It reads the host context first, then follows the same parent-first and
     * recursive-filter rules.
     */
    public final void dispatchFragmentStarted(boolean z) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Context context = fragmentManager.host.context;
        Fragment fragment = fragmentManager.parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentStarted(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * Stopped event, following the same parent-first and recursive-filter rules.
     */
    public final void dispatchFragmentStopped(boolean z) {
        Fragment fragment = ((FragmentManager) this.secondary).parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentStopped(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * View-created event without the view. Only the callback null check runs per matching entry.
     */
    public final void dispatchFragmentViewCreated(boolean z) {
        Fragment fragment = ((FragmentManager) this.secondary).parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentViewCreated(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * The null checks on manager, fragment and view run once per matching callback. The parent
     * level receives the same fragment and view.
     */
    public final void dispatchFragmentViewCreatedWithView(Fragment fragment, View view, boolean z) {
        Fragment fragment2 = ((FragmentManager) this.secondary).parent;
        if (fragment2 != null) {
            fragment2.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentViewCreatedWithView(fragment, view, true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (it.hasNext()) {
            LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
            // With z true, non-recursive entries are skipped and get none of the parameter checks.
            if (z && !entry.recursive) {
                continue;
            }
            androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks callbacks = entry.callback;
            FragmentManager fragmentManager = (FragmentManager) this.secondary;
            callbacks.getClass();
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
            Intrinsics.checkNotNullParameter(fragment, "f");
            Intrinsics.checkNotNullParameter(view, "v");
        }
    }

    /**
     * View-destroyed event, following the same parent-first and recursive-filter rules.
     */
    public final void dispatchFragmentViewDestroyed(boolean z) {
        Fragment fragment = ((FragmentManager) this.secondary).parent;
        if (fragment != null) {
            fragment.getParentFragmentManager().lifecycleCallbacks.dispatchFragmentViewDestroyed(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.primary).iterator();
        while (true) {
            while (it.hasNext()) {
                LifecycleCallbackEntry entry = (LifecycleCallbackEntry) it.next();
                if (z) {
                    if (entry.recursive) {
                        entry.callback.getClass();
                    }
                } else {
                    entry.callback.getClass();
                }
            }
            return;
        }
    }

    /**
     * Generates a new key from a serialized key format. It parses and validates the format,
     * creates the key, and packs the type URL, serialized key and key material type into a
     * KeyData. An InvalidProtocolBufferException thrown along the way becomes
     * GeneralSecurityException.
     */
    public final KeyData encryptProto(ByteString serializedKeyFormat) throws GeneralSecurityException {
        try {
            KeyFactoryBase keyFactory = ((KeyTypeHandler) this.primary).keyFactory();
            TaggedValue factoryHolder = new TaggedValue(11, keyFactory);
            MessageLite keyFormat = ((KeyFactoryImpl) keyFactory).parseKeyFormat(serializedKeyFormat);
            ((KeyFactoryImpl) factoryHolder.value).validateKeyFormat(keyFormat);
            MessageLite key = ((KeyFactoryImpl) factoryHolder.value).createKey(keyFormat);
            return KeyData.newBuilder()
                    .setTypeUrl(((KeyTypeHandler) this.primary).getKeyType())
                    .setValue(key.toByteString())
                    .setKeyMaterialType(((KeyTypeHandler) this.primary).keyMaterialType())
                    .build();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    /**
     * Card role only: returns the value from the card container held in secondary.
     */
    public final boolean getPreventCornerOverlap() {
        return ((CardContainer) this.secondary).getPreventCornerOverlap();
    }

    /**
     * Carousel role (type 10). The getClass calls throw NullPointerException for a null state
     * before either state is stored.
     */
    public TaggedHolder(CarouselState first, CarouselState second) {
        this.type = 10;
        first.getClass();
        second.getClass();
        if (!(0.0f <= 0.0f)) {
            throw new IllegalArgumentException();
        }
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Tag role with the default int argument; the same 23-character limit applies.
     */
    public TaggedHolder(String str) {
        this(str, 0);
    }

    /**
     * Records the shadow insets on the card, then pads it by its content padding plus those
     * insets. Example: content padding left 8 with i = 4 gives a left padding of 12.
     */
    public final void setInsets(int i, int i2, int i3, int i4) {
        ((CardContainer) this.secondary).shadowBounds.set(i, i2, i3, i4);
        CardContainer card = (CardContainer) this.secondary;
        CardContainer.applyPadding(card, card.contentPadding.left + i, ((CardContainer) this.secondary).contentPadding.top + i2, ((CardContainer) this.secondary).contentPadding.right + i3, ((CardContainer) this.secondary).contentPadding.bottom + i4);
    }

    /**
     * Key-type role (type 11). Void is rejected before the key is touched, because the constructor
     * accepts Void even when the handler has no factory for it. Otherwise the key is validated and
     * the handler builds a primitive of the class held in secondary.
     */
    public final Object createPrimitive(MessageLite key) throws GeneralSecurityException {
        if (Void.class.equals((Class) this.secondary)) {
            throw new GeneralSecurityException("Cannot create a primitive for Void");
        }
        ((KeyTypeHandler) this.primary).validateKey(key);
        return ((KeyTypeHandler) this.primary).getPrimitive(key, (Class) this.secondary);
    }

    /**
     * Removes every token whose work spec id equals the given id, whatever its generation, and
     * returns them in map order. Example: keys (a,0), (b,0), (a,1) with id a remove both a entries
     * and return their tokens in that order; no match returns an empty list.
     */
    public final List deleteTag(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        List list;
        synchronized (this.primary) {
            Map map = (Map) this.secondary;
            // Matches are gathered first because removing from a LinkedHashMap while iterating its
            // entry set would trip its fail-fast iterator.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (Intrinsics.areEqual(((WorkGenerationalId) entry.getKey()).getWorkSpecId(), workSpecId)) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkGenerationalId id : (Set<WorkGenerationalId>) linkedHashMap.keySet()) {
                ((Map) this.secondary).remove(id);
            }
            list = CollectionsKt.toList(linkedHashMap.values());
        }
        return list;
    }

    /**
     * Returns the stored token for the id, or creates, stores and returns a new one. Lookup and
     * insert share one lock, so two threads asking for the same id get the same token.
     */
    public final StartStopToken getOrCreateToken(WorkGenerationalId id) {
        StartStopToken token;
        synchronized (this.primary) {
            Map map = (Map) this.secondary;
            StartStopToken existing = (StartStopToken) map.get(id);
            if (existing == null) {
                existing = new StartStopToken(id);
                map.put(id, existing);
            }
            token = existing;
        }
        return token;
    }

    /**
     * Only the inset-bounds role (type 2) has a custom form, Bounds{lower=... upper=...}; every
     * other role uses Object.toString.
     */
    public final String toString() {
        switch (this.type) {
            case 2:
                StringBuilder sb = new StringBuilder("Bounds{lower=");
                sb.append((Insets) this.primary);
                sb.append(" upper=");
                sb.append((Insets) this.secondary);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Removes and returns the token stored under this exact id, or null when none is stored.
     */
    public final StartStopToken removeToken(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        StartStopToken token;
        synchronized (this.primary) {
            token = (StartStopToken) ((Map) this.secondary).remove(id);
        }
        return token;
    }

    /**
     * Sends the request held in secondary to the bound service. The result comes back through a
     * callback stub that completes the given TaskCompletionSource. Type 8 builds its parcel by
     * hand; every other type goes through the password client proxy.
     */
    @Override
    public final void accept(Object client, Object result) {
        // Binder calls throw checked exceptions that this method does not declare.
        try {
            switch (this.type) {
                case 8:
                    Parcelable parcelableRequest = (Parcelable) this.secondary;
                    TaskCompletionSource taskSource = (TaskCompletionSource) result;
                    Fido2CallbacksStub fido2CallbacksStub = new Fido2CallbacksStub(taskSource);
                    RemoteProxy remoteProxy = (RemoteProxy) ((BaseGmsClient) client).getService();
                    // Parcel layout: the callback binder, then a presence flag of 0 or 1, then the
                    // request fields only when the flag is 1.
                    Parcel data = remoteProxy.createRequest();
                    data.writeStrongBinder(fido2CallbacksStub);
                    if (parcelableRequest == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        parcelableRequest.writeToParcel(data, 0);
                    }
                    Parcel reply = Parcel.obtain();
                    try {
                        // Flags 0 make this a blocking two-way call. readException rethrows any
                        // exception the service wrote into the reply.
                        remoteProxy.remote.transact(1, data, reply, 0);
                        reply.readException();
                        return;
                    } finally {
                        // Both parcels are recycled whether transact succeeds or throws.
                        data.recycle();
                        reply.recycle();
                    }
                default:
                    Parcelable credentialData = (Parcelable) this.secondary;
                    TaskCompletionSource taskSource2 = (TaskCompletionSource) result;
                    AuthCallbackStub authCallbackStub = new AuthCallbackStub(taskSource2);
                    PasswordClientProxy passwordClientProxy = (PasswordClientProxy) ((BaseGmsClient) client).getService();
                    // A null credential throws here, before a request parcel is obtained.
                    Preconditions.checkNotNull(credentialData);
                    Parcel request = passwordClientProxy.obtainRequest();
                    request.writeStrongBinder(authCallbackStub);
                    AuthParcels.writeParcelable(request, credentialData);
                    passwordClientProxy.sendRequest(request, 3);
                    return;
            }
        } catch (Throwable thrown) {
            // The original throwable propagates unchanged, so a RemoteException reaches the caller
            // as itself rather than wrapped. The throw keyword only satisfies the compiler,
            // because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Polynomial role (type 13). Keeps the field and a polynomial list seeded with the constant
     * polynomial 1 over that field.
     */
    public TaggedHolder(GenericGF field) {
        this.type = 13;
        this.primary = field;
        this.secondary = new ArrayList();
        ((List) this.secondary).add(new GaloisPolynomial(field, new int[]{1}));
    }

    /**
     * Key-type role (type 11). Accepts a class only if the handler has a factory keyed by it, or
     * the class is Void. Otherwise it throws IllegalArgumentException naming both the handler and
     * the class.
     */
    public TaggedHolder(KeyTypeHandler handler, Class cls) {
        this.type = 11;
        if (((Map) handler.factories).keySet().contains(cls) || Void.class.equals(cls)) {
            this.primary = handler;
            this.secondary = cls;
            return;
        }
        throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s", handler.toString(), cls.getName()));
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable, checked or not, passes through
        // as is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
