package app.briratro;

import continuations.Continuation;
import lambdas.ContinuationImpl;
import app.session.SessionState;

public final class DCallContinuation extends ContinuationImpl {
    public final SessionViewModel owner_ref;
    public SessionViewModel viewModel;
    public SessionState settlementRef;
    public int owner;
    public long timestamp;
    public Object result;
    public int label;

    public DCallContinuation(SessionViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.owner_ref = viewModel;
    }

    /**
     * Keeps the resumed result and sets the sign bit of label. It then calls back into
     * settleLocally, passing this continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SessionViewModel.settleLocally(this.owner_ref, null, 0L, this);
    }
}
