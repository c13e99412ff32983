/*
 * Coroutine body that starts two child coroutines in the scope it is given, both tied to a payment
 * sheet fragment: one runs the amount collector and one runs a flow-collecting lambda. It follows
 * the suspend-lambda protocol, in which invoke builds a fresh instance through create, stores the
 * scope on it, then runs invokeSuspend. invokeSuspend launches both children and returns Unit at
 * once without waiting for either.
 */
package app.camera;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PaymentFlowLauncher extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;

    public final PaymentSheetFragment fragment;

    public PaymentFlowLauncher(PaymentSheetFragment paymentSheetFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = paymentSheetFragment;
    }

    /**
     * A new instance per call keeps the stored scope from being shared between runs.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentFlowLauncher launcher = new PaymentFlowLauncher(this.fragment, continuation);
        launcher.scope = obj;
        return launcher;
    }

    public final Object invoke(Object obj, Object completion) {
        return ((PaymentFlowLauncher) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it resumes with is a failure result.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Both launches use the default context and start, so they run concurrently as children of
        // the same scope and are cancelled with it.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> PaySheetAmountCollectorKt.paySheetAmountCollector(this.fragment, completion));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new FlowCollectLambda(this.fragment).invoke(scope, completion));
        return Unit.INSTANCE;
    }
}
