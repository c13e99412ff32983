package flow.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.Deferred;

/**
 * The continuation that resumes owner's suspend function.
 */
public final class SuspendingContinuation extends ContinuationImpl {

    public Deferred savedOwner;

    /** The result passed in on resume */
    public Object result;

    public int label;

    /** What is resumed */
    public final Deferred owner;

    public SuspendingContinuation(Deferred cont, Continuation completion) {
        super(completion);
        this.owner = cont;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        /* Set the resume marker bit */
        this.label = this.label | Integer.MIN_VALUE;

        // Setting the sign bit leaves the lower bits of label unchanged. Whatever await returns is
        // passed straight back to the caller.
        return owner.await(this);
    }
}
