/*
 * Controls WorkManager work that must not run while roaming. The tracked NetworkState meets the
 * constraint only when the device is connected and not roaming.
 */
package app.work.constraints;

import androidx.work.impl.model.WorkSpec;

import androidx.work.Logger;
import androidx.work.NetworkType;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.NetworkState;

/**
 * Applies only to specs with requiredNetworkType NOT_ROAMING and reports constraint id 7.
 */
public final class NetworkNotRoamingController extends ConstraintController {
    public final int constraintId;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkNotRoamingCtrlr\")");
    }

    public NetworkNotRoamingController(ConstraintTracker tracker) {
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
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isViolatedBy(Object value) {
        NetworkState state = (NetworkState) value;
        Intrinsics.checkNotNullParameter(state, "value");
        // Either condition violates the constraint: being disconnected, or being connected while
        // roaming.
        return !state.isConnected() || !state.isNotRoaming();
    }
}
