/*
 * Continuation for a suspended GuardedFlowCollector.emit call. When resumed, it stores the result
 * and re-enters emit with itself.
 */
package app.cart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import workflow.GuardedFlowCollector;

public final class CheckoutSummaryContinuation extends ContinuationImpl {
    public final GuardedFlowCollector collector;
    public int label;
    public Object result;

    public CheckoutSummaryContinuation(GuardedFlowCollector guardedFlowCollector, Continuation continuation) {
        super(continuation);
        collector = guardedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin convention that marks the next emit
        // call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
