/*
 * Coroutine body that calls the owning PaymentSheetFragment's createQrCodeBitmap with the stored
 * input string and returns the result. It has the same shape as the load variant: create clones
 * owner and input onto the supplied continuation, and invoke runs the clone straight away.
 */
package app.camera;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeferredRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentSheetFragment owner;
    public final String input;

    public DeferredRetryCoroutine(PaymentSheetFragment paymentSheetFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = paymentSheetFragment;
        this.input = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeferredRetryCoroutine(this.owner, this.input, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeferredRetryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is thrown here before any work starts.
        ResultKt.throwOnFailure(obj);
        return this.owner.createQrCodeBitmap(this.input);
    }
}
