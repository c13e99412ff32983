package app.work.constraints;

import workflow.ConstraintMet;
import workflow.ConstraintNotMet;
import workflow.ConstraintState;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

public final class ConstraintStateEmitter {
    public final ConstraintController controller;
    public final ProducerScope stateFlow;

    public ConstraintStateEmitter(ConstraintController controller, ProducerScope stateFlow) {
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
        // getClass() throws on null before offer is reached.
        SendChannel channel = (SendChannel) this.stateFlow;
        channel.getClass();
        channel.offer(state);
    }
}
