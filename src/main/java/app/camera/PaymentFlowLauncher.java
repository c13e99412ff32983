package app.camera;

import app.coroutines.Launchers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that starts two independent collectors as children of the scope it runs in.
 */
public final class PaymentFlowLauncher extends SuspendLambda implements Function2 {

    public Object scope;

    public final PaymentSheetFragment fragment;

    public PaymentFlowLauncher(PaymentSheetFragment paymentSheetFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = paymentSheetFragment;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PaymentFlowLauncher launcher = new PaymentFlowLauncher(this.fragment, continuation);
        // The scope is kept so invokeSuspend can launch children into it.
        launcher.scope = obj;
        return launcher;
    }

    public final Object invoke(Object obj, Object completion) {
        return ((PaymentFlowLauncher) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Both launches return at once, so the two collectors run side by side. They are cancelled
        // together when the owning scope is cancelled.
        Launchers.launch(coroutineScope, null, 0, new PaySheetTransferCollector(this.fragment, null), 3);
        Launchers.launch(coroutineScope, null, 0, new FlowCollectLambda(this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
