/*
 * A Flow with two collection modes, picked by type. Type 0 collects one source flow through a
 * GuardedFlowCollector built from the downstream collector, mode 1 and the CartViewModel passed as
 * transform. Other types combine two flows with a Function3 transform. Either way, collect returns
 * COROUTINE_SUSPENDED when the collection suspended, and Unit otherwise.
 */
package app.cart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import workflow.GuardedFlowCollector;

public final class FlowCombiner implements Flow {
    // 0 wraps a single flow, otherwise combines an array of flows
    public final int type;
    public final Object source;
    public final Object transform;

    public FlowCombiner(Object source, int type, Object transform) {
        this.type = type;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        int type = this.type;
        Object transform = this.transform;
        Object source = this.source;
        switch (type) {
            case 0: {
                Object result = ((Flow) source).collect(new GuardedFlowCollector(flowCollector, 1, (CartViewModel) transform), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            default: {
                Flow[] flows = (Flow[]) source;
                // Only elements 0 and 1 are used, and the array must have at least two elements.
                // combine emits once both flows have produced a value, then again whenever either
                // one emits.
                Object result = FlowKt.combine(flows[0], flows[1], (Function3) transform).collect(flowCollector, continuation);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result != suspended) {
                    result = unit;
                }
                return result == suspended ? result : unit;
            }
        }
    }
}
