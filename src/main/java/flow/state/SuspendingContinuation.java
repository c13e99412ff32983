package flow.state;

import coroutines.ResumableContinuation;

import kotlin.coroutines.Continuation;

/**
 * owner의 suspend 함수를 재개하는 연속(continuation).
 */
public final class SuspendingContinuation extends ResumableContinuation {

    public SlotAwaiter savedOwner;

    /** 재개 시 전달된 결과 */
    public Object result;

    public int label;

    /** 재개할 대상 */
    public final SlotAwaiter owner;

    public SuspendingContinuation(SlotAwaiter cont, Continuation completion) {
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
