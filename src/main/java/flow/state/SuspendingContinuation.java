package flow.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.Deferred;

/**
 * owner의 suspend 함수를 재개하는 연속(continuation).
 */
public final class SuspendingContinuation extends ContinuationImpl {

    public Deferred savedOwner;

    /** 재개 시 전달된 결과 */
    public Object result;

    public int label;

    /** 재개할 대상 */
    public final Deferred owner;

    public SuspendingContinuation(Deferred cont, Continuation completion) {
        super(completion);
        this.owner = cont;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        /* 재진입 표시 비트 설정 */
        this.label = this.label | Integer.MIN_VALUE;

        // Setting the sign bit leaves the lower bits of label unchanged. Whatever await returns is
        // passed straight back to the caller.
        return owner.await(this);
    }
}
