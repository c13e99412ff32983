/*
 * A one-step coroutine body that returns the owning PaymentSheetFragment's createQrCodeBitmap
 * result for the stored input string. create copies the owner and input into a fresh instance
 * bound to the given continuation, and invoke builds that copy and runs its invokeSuspend at once.
 */
package app.camera;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeferredLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentSheetFragment owner;
    public final String input;

    public DeferredLoadCoroutine(PaymentSheetFragment paymentSheetFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = paymentSheetFragment;
        this.input = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeferredLoadCoroutine(this.owner, this.input, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeferredLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure; the body has no suspension point, so it finishes in
        // this one call.
        ResultKt.throwOnFailure(obj);
        return this.owner.createQrCodeBitmap(this.input);
    }
}
