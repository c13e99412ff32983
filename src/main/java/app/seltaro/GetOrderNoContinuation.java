/*
 * Continuation for SettingsStore.getOrderNo: it records the resumed value in result, then
 * re-enters getOrderNo, passing itself as the continuation.
 */
package app.seltaro;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetOrderNoContinuation extends ContinuationImpl {
    public SettingsStore current;
    public Object result;
    public int label;
    public final SettingsStore settings;

    public GetOrderNoContinuation(SettingsStore settings, Continuation continuation) {
        super(continuation);
        this.settings = settings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label without clearing its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.settings.getOrderNo(this);
    }
}
