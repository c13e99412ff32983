package workflow

import app.work.constraints.ConstraintController

/** Maps a constraint controller to the simple name of its class. */
object SimpleNameMapper : Function1<ConstraintController, String> {
    /**
     * Uses the runtime class, so subclasses report their own name rather than
     * ConstraintController.
     */
    override fun invoke(c: ConstraintController): String = c.javaClass.simpleName
}
