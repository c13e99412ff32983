package app.briratro;

import continuations.Continuation;
import lambdas.ContinuationImpl;
import app.session.SessionState;

public final class ECallContinuation extends ContinuationImpl {
    public long amount;
    public final SessionViewModel owner_ref;
    public SessionViewModel viewModel;
    public SessionState settlementRef;
    public long timestamp;
    public Object result;
    public int label;

    public ECallContinuation(SessionViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.owner_ref = viewModel;
    }

    /**
     * Keeps the resumed result and sets the sign bit of label. It then calls back into settle,
     * passing this continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner_ref.settle(null, 0L, false, this);
    }
}
