/*
 * Base for WorkManager constraint checks. It requires a non-null ConstraintTracker, and subclasses
 * define which WorkSpecs they apply to, their constraint id and when a tracked value violates the
 * constraint.
 */
package app.work.constraints;

import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

public abstract class ConstraintController {
    public final ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker tracker) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
    }

    public abstract int getConstraintId();

    public abstract boolean isViolatedBy(Object obj);

    public abstract boolean matchesConstraint(WorkSpec workSpec);
}
