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
     * A true isViolatedBy result becomes ConstraintNotMet carrying the controller's id, and false
     * becomes the shared ConstraintMet. The state is then pushed to stateFlow.
     */
    public final void emitConstraintState(Object value) {
        ConstraintController constraintController = this.controller;
        ConstraintState state = constraintController.isViolatedBy(value) ? new ConstraintNotMet(constraintController.getConstraintId()) : ConstraintMet.INSTANCE;
        // getClass() throws on null before offer is reached.
        SendChannel channel = (SendChannel) this.stateFlow;
        channel.getClass();
        channel.offer(state);
    }
}
