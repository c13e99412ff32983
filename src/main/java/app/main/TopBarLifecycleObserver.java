package app.main;

import app.location.LocationProvider;
import app.session.SessionState;
import com.dorralin.vendor.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import w7.h1_2;

/** Starts top-bar updates and background observation while the activity is started. */
public final class TopBarLifecycleObserver implements androidx.lifecycle.g_2 {

    public final MainActivity activity;

    public TopBarLifecycleObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void d(androidx.lifecycle.y_2 owner) {
        MainActivity mainActivity = this.activity;
        TopBarViewModel topBarViewModel = mainActivity.topBarViewModel;
        // This throws if the observer runs before the activity assigns topBarViewModel.
        if (topBarViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBarViewModel");
            throw null;
        }
        // The top bar is marked active before the session check, so it updates even when the early
        // return below is taken.
        topBarViewModel.active.setValue(Boolean.TRUE);

        AppServices appServices = mainActivity.services;
        if (appServices == null) {
            Intrinsics.throwUninitializedPropertyAccessException("services");
            throw null;
        }
        SessionState state = appServices.sessionRepository.current();
        // With no session, or one not backed by the server, neither location observation nor
        // warmup is started.
        if (state == null || !state.serverBacked) {
            return;
        }

        LocationProvider locationProvider = appServices.syncManager;
        locationProvider.observeLocation(
                new MainActivityAction(mainActivity, 6),
                new MainActivityCallback(mainActivity, 5),
                l4.a_2.l(mainActivity)
        );

        // Warmup is launched only if the device is online at this moment. Nothing here retries it
        // later.
        if (appServices.connectivityMonitor.isOnline) {
            c2.j0_2.B(
                    l4.a_2.l(mainActivity),
                    null,
                    0,
                    new ServiceWarmupAction(mainActivity, null),
                    3
            );
        }
    }

    /**
     * Reverses d(): it deactivates the top bar, then cancels and drops the job held by
     * syncManager.
     */
    @Override
    public final void c(androidx.lifecycle.y_2 owner) {
        MainActivity mainActivity = this.activity;
        TopBarViewModel topBarViewModel = mainActivity.topBarViewModel;
        if (topBarViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBarViewModel");
            throw null;
        }
        topBarViewModel.active.setValue(Boolean.FALSE);

        AppServices appServices = mainActivity.services;
        if (appServices == null) {
            Intrinsics.throwUninitializedPropertyAccessException("services");
            throw null;
        }
        LocationProvider locationProvider = appServices.syncManager;
        h1_2 runningJob = locationProvider.job;
        // The job is null when d() returned early or no observation is running.
        if (runningJob != null) {
            runningJob.b(null);
        }
        // The reference is cleared even when the job was already null, so a finished job is never
        // cancelled twice.
        locationProvider.job = null;
    }
}
