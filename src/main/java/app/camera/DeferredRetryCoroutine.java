package app.camera;

import continuation.Continuation;
import coroutineimpl.SuspendLambda;
import coroutineintrinsics.CoroutineSingletons;
import coroutines.CoroutineScope;
import functions.Function2;
import helpers.CoroutineHelpers;
import kotlincore.Unit;

/**
 * Same body as DeferredLoadCoroutine: it returns the owner's QR bitmap for input without
 * suspending.
 */
public final class DeferredRetryCoroutine extends SuspendLambda implements Function2 {
    public final PaymentSheetFragment owner;
    public final String input;

    public DeferredRetryCoroutine(PaymentSheetFragment paymentSheetFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = paymentSheetFragment;
        this.input = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept, because the body never uses it.
        return new DeferredRetryCoroutine(this.owner, this.input, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeferredRetryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineHelpers.throwOnFailure(obj);
        return PaymentSheetFragment.createQrCodeBitmap(this.owner, this.input);
    }
}
