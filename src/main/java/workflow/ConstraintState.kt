package workflow

import androidx.work.impl.model.WorkSpec
import app.work.constraints.ConstraintController

/** What a constraint controller reports for its tracked value. */
sealed class ConstraintState

/** Reported when the value violates the controller's constraint, with the controller's id. */
class ConstraintNotMet(@JvmField val constraintId: Int) : ConstraintState()

/** Reported when the value satisfies the constraint. */
object ConstraintMet : ConstraintState()

object ConstraintStates {
    /** The state of a spec none of whose constraints is violated. */
    @JvmField
    val NONE: ConstraintState = ConstraintMet
}

/** Takes the combined constraint state of a work spec. */
fun interface WorkUpdater {
    fun update(spec: WorkSpec, state: ConstraintState)
}

/** The constraint controllers whose states are combined for a spec. */
class WorkObserverRegistry(@JvmField val observers: List<ConstraintController>)
