/*
 * Routes each value by an integer kind; target and payload change meaning with kind, so they must
 * match the casts below or a ClassCastException is thrown.
 */
package workflow

import androidx.work.impl.model.WorkSpec
import app.cart.CartViewModel
import app.cart2.CartState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import app.cart2.CartPricing

/** Flow collector that handles each value according to [kind]. */
class GuardedFlowCollector(
    private val target: Any,
    private val kind: Int,
    private val payload: Any
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0: target is a WorkUpdater, payload the WorkSpec to update.
            0 -> {
                val state = value as ConstraintState
                val update = payload as WorkSpec
                (target as WorkUpdater).update(update, state)
            }
            1 -> {
                val state = value as CartState
                val controller = payload as CartViewModel
                // Charges are read per emission, so totals use the charges current when each cart
                // state arrives.
                val snapshot = controller.chargesState.charges()
                val totals = CartPricing.calculate(state, snapshot)
                (target as FlowCollector<Any?>).emit(totals)
            }
            2 -> {
                val transform = payload as suspend (Any?) -> Unit
                // The transform completes before the value goes downstream.
                transform(value)
                (target as FlowCollector<Any?>).emit(value)
            }
            else -> startIfActive(payload, (value as Number).toInt())
        }
    }

    private suspend fun startIfActive(continuation: Any, count: Int) {
        // Non-positive counts do nothing; the flag is set before emitting, so START goes out at
        // most once per BooleanRef.
        if (count <= 0) return
        val started = target as Ref.BooleanRef
        if (!started.element) {
            started.element = true
            (continuation as FlowCollector<Any?>).emit(SharingCommand.START)
        }
    }
}
