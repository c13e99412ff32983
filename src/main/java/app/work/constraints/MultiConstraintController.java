/*
 * Implements several WorkManager constraints in one class, with mode selecting the behaviour. mode
 * decides which WorkSpec flag matchesConstraint reads, how isViolatedBy interprets the tracked
 * value, and the id that getConstraintId reports. Boolean-valued modes count as violated when the
 * value is false. Modes 2 and 3 read a NetworkState instead.
 */
package app.work.constraints;

import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.NetworkState;

public final class MultiConstraintController extends ConstraintController {
    /**
     * Fixed at construction: 5 for the charging constructor, and otherwise 6, 7 or 9 depending on
     * mode.
     */
    public final int constraintId;
    // Selects which constraint this controller checks
    public final int mode;

    /**
     * Always mode 1 with id 5.
     */
    public MultiConstraintController(BatteryChargingTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.mode = 1;
        this.constraintId = 5;
    }

    public MultiConstraintController(ConstraintTracker tracker, int mode) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.mode = mode;
        // Modes 2 and 3 get id 7 and mode 4 gets 9. Every other mode, including 0 and 1, gets 6,
        // so mode 1 built through this constructor reports 6 rather than 5.
        switch (mode) {
            case 2:
                this.constraintId = 7;
                break;
            case 3:
                this.constraintId = 7;
                break;
            case 4:
                this.constraintId = 9;
                break;
            default:
                this.constraintId = 6;
                break;
        }
    }

    @Override
    public final boolean isViolatedBy(Object value) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                boolean booleanValue = ((Boolean) value).booleanValue();
                switch (mode) {
                    default:
                        return !booleanValue;
                }
            }
            case 1: {
                boolean booleanValue = ((Boolean) value).booleanValue();
                switch (mode) {
                    default:
                        return !booleanValue;
                }
            }
            case 2:
                return isNetworkViolated((NetworkState) value);
            case 3:
                return isNetworkViolated((NetworkState) value);
            default: {
                boolean booleanValue = ((Boolean) value).booleanValue();
                switch (mode) {
                    default:
                        return !booleanValue;
                }
            }
        }
    }

    /**
     * Mode 2 needs a connection, and from API 26 the network must also be validated. Every other
     * mode needs a connected, unmetered network. For example, a connected metered network violates
     * mode 3 but satisfies mode 2 if it is validated.
     */
    public final boolean isNetworkViolated(NetworkState state) {
        int mode = this.mode;
        boolean z = true;
        switch (mode) {
            case 2: {
                Intrinsics.checkNotNullParameter(state, "value");
                boolean connected = state.isConnected();
                if (Build.VERSION.SDK_INT >= 26 ? connected && state.isValidated() : connected) {
                    z = false;
                }
                return z;
            }
            default:
                Intrinsics.checkNotNullParameter(state, "value");
                if (state.isConnected() && !state.isMetered()) {
                    z = false;
                }
                return z;
        }
    }

    @Override
    public final int getConstraintId() {
        return this.constraintId;
    }

    @Override
    public final boolean matchesConstraint(WorkSpec workSpec) {
        int mode = this.mode;
        boolean z = false;
        switch (mode) {
            case 0:
                return workSpec.constraints.requiresStorageNotLow();
            case 1:
                return workSpec.constraints.requiresCharging();
            case 2:
                // Only CONNECTED matches. Other required network types such as METERED or
                // NOT_ROAMING return false here.
                if (workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED) {
                    z = true;
                }
                return z;
            case 3: {
                NetworkType networkType = workSpec.constraints.getRequiredNetworkType();
                // TEMPORARILY_UNMETERED only matches from API 30. On older devices only UNMETERED matches.
                if (networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED)) {
                    z = true;
                }
                return z;
            }
            default:
                return workSpec.constraints.requiresBatteryNotLow();
        }
    }
}
