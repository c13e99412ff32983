/*
 * Ties top-bar activity and location observation to MainActivity's visible lifetime. onStart
 * activates the top bar and, only for a current server-backed session, starts location observation
 * in the activity's lifecycle scope. When the device is online at that moment, it also launches a
 * ping flush. Both callbacks read topBarViewModel and services from the activity, so the observer
 * must not receive events before those fields are assigned.
 */
package app.main;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import app.location.LocationProvider;
import app.session.SessionState;
import com.dorralin.vendor.MainActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Starts top-bar updates and background observation while the app is in the foreground. */
public final class ForegroundObserver implements DefaultLifecycleObserver {

    public final MainActivity activity;

    public ForegroundObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        MainActivity mainActivity = this.activity;
        TopBarViewModel topBarViewModel = mainActivity.topBarViewModel;
        // An unassigned lateinit field throws UninitializedPropertyAccessException here instead of
        // failing later with a NullPointerException.
        if (topBarViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topBarViewModel");
            throw null;
        }
        topBarViewModel.active.setValue(Boolean.TRUE);

        AppServices appServices = mainActivity.services;
        if (appServices == null) {
            Intrinsics.throwUninitializedPropertyAccessException("services");
            throw null;
        }
        SessionState state = appServices.sessionRepository.current();
        // With no session, or a session that is not server-backed, only the top-bar flag changes
        // and no location observation is started.
        if (state == null || !state.getServerBacked()) {
            return;
        }

        LocationProvider locationProvider = appServices.locationProvider;
        // The lifecycle scope bounds the observation to the activity. onStop additionally cancels
        // the job stored in locationProvider.job.
        locationProvider.observeLocation(
                new MainActivityAction(mainActivity, 6),
                new MainActivityCallback(mainActivity, 5),
                LifecycleOwnerKt.getLifecycleScope(mainActivity)
        );

        // Connectivity is checked once, at start. If the device is offline, no flush is launched
        // here and none is retried by this observer.
        if (appServices.connectivityMonitor.isOnline()) {
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(mainActivity),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, completion) -> new PingFlushAction(mainActivity).invoke(completion)
            );
        }
    }

    /**
     * Reverses onStart(): it deactivates the top bar, then cancels and drops the job held by
     * locationProvider.
     */
    @Override
    public final void onStop(LifecycleOwner owner) {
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
        LocationProvider locationProvider = appServices.locationProvider;
        Job runningJob = locationProvider.job;
        // The job is null when onStart() returned early or no observation is running.
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        // Cleared even when already null, so the next onStart begins from an empty job slot.
        locationProvider.job = null;
    }
}
