package app.work.constraints;

import androidx.work.impl.model.WorkSpec;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

import app.work.trackers.ConstraintTracker;
import workflow.NetworkState;

/**
 * Applies only to specs with requiredNetworkType 4 and reports constraint id 7.
 */
public final class NetworkNotRoamingController extends ConstraintController {
    public final int constraintId;

    static {
        new NetworkNotRoamingControllerCompanion(null);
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
        return workSpec.constraints.requiredNetworkType == 4;
    }

    @Override
    public final boolean isViolatedBy(Object value) {
        NetworkState state = (NetworkState) value;
        Intrinsics.checkNotNullParameter(state, "value");
        // Holds only when both connected and not roaming. Losing either flag violates, for example
        // connected while roaming.
        return !state.isConnected || !state.isNotRoaming;
    }
}
