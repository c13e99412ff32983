/*
 * A suspend lambda that takes a CoroutineScope as its receiver and uses it to launch four child
 * coroutines, built by fragment.collector with indexes 0 to 3. It returns Unit as soon as they are
 * launched and does not wait for them. The children belong to the given scope, so they end when
 * that scope is cancelled.
 */
package app.cart;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class CheckoutCollectorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CartFragment fragment;

    public CheckoutCollectorCoroutine(CartFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance that holds the receiver scope in the scope field, so
        // invokeSuspend can read it.
        CheckoutCollectorCoroutine checkoutCollectorCoroutine = new CheckoutCollectorCoroutine(this.fragment, continuation);
        checkoutCollectorCoroutine.scope = obj;
        return checkoutCollectorCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The call is not suspended, so invoke builds a new instance, runs its body once and
        // returns Unit.
        CheckoutCollectorCoroutine checkoutCollectorCoroutine = (CheckoutCollectorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        checkoutCollectorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure the coroutine was resumed with, before anything is launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CartFragment fragment = this.fragment;
        // One child coroutine per collected cart flow
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, fragment.collector(0));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, fragment.collector(1));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, fragment.collector(2));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, fragment.collector(3));
        return Unit.INSTANCE;
    }
}
