/*
 * Controls WorkManager work that asks for a metered network. Its violation test depends on the API
 * level, and before API 26 it reduces to a plain connectivity check.
 */
package app.work.constraints;

import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.NetworkState;

/**
 * Applies to specs with requiredNetworkType METERED. It reports constraint id 7, the same id as
 * NetworkNotRoamingController.
 */
public final class NetworkMeteredController extends ConstraintController {
    /**
     * Built once via Logger.tagWithPrefix and used for the pre-API-26 debug message.
     */
    public static final String TAG;
    public final int constraintId;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("NetworkMeteredCtrlr");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkMeteredCtrlr\")");
        TAG = tagWithPrefix;
    }

    public NetworkMeteredController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.constraintId = 7;
    }

    @Override
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override
    public final boolean matchesConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public final boolean isViolatedBy(Object value) {
        NetworkState state = (NetworkState) value;
        Intrinsics.checkNotNullParameter(state, "value");
        boolean z = false;
        // Before API 26 the metered flag is ignored, so any connected network satisfies the
        // constraint, and every call logs a debug line.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            if (!state.isConnected()) {
                z = true;
            }
            return z;
        }
        // From API 26 on, the constraint holds only on a connected metered network. Connected
        // unmetered Wi-Fi counts as a violation.
        if (!state.isConnected() || !state.isMetered()) {
            z = true;
        }
        return z;
    }
}
