package app.work.constraints;

import workflow.ConstraintMet;
import workflow.ConstraintNotMet;
import workflow.ConstraintState;

import y7.t_2;
import y7.u_2;

public final class ConstraintStateEmitter {
    public final ConstraintController controller;
    public final u_2 stateFlow;

    public ConstraintStateEmitter(ConstraintController controller, u_2 stateFlow) {
        this.controller = controller;
        this.stateFlow = stateFlow;
    }

    /**
     * A true isViolatedBy result becomes ConstraintMet carrying the controller's id, and false
     * becomes the shared ConstraintNotMet. The state is then pushed to stateFlow.
     */
    public final void emitConstraintState(Object value) {
        ConstraintController constraintController = this.controller;
        ConstraintState state = constraintController.isViolatedBy(value) ? new ConstraintMet(constraintController.getConstraintId()) : ConstraintNotMet.INSTANCE;
        // The cast throws ClassCastException unless stateFlow is a t_2. getClass() throws on null
        // before h is reached.
        t_2 channel = (t_2) this.stateFlow;
        channel.getClass();
        channel.h(state);
    }
}
