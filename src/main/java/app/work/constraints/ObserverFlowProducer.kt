/*
 * Bridges a constraint tracker into a flow producer: while the producer scope stays open, each
 * value the tracker reports goes to an emitter bound to the controller and scope, which turns it
 * into a constraint state for the collector.
 */
package app.work.constraints

import androidx.work.impl.constraints.ConstraintListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import workflow.ConstraintState

/** Sends [controller]'s state for each value its tracker reports, until the flow's collector stops. */
class ObserverFlowProducer(private val controller: ConstraintController) : suspend (ProducerScope<ConstraintState>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<ConstraintState>) {
        val emitter = ConstraintStateEmitter(controller, scope)
        val listener = object : ConstraintListener<Any?> {
            override fun onConstraintChanged(newValue: Any?) = emitter.emitConstraintState(newValue)
        }
        @Suppress("UNCHECKED_CAST")
        val tracker = controller.tracker as androidx.work.impl.constraints.trackers.ConstraintTracker<Any?>
        tracker.addListener(listener)
        // Suspends until the collector stops or the scope is cancelled, then removes the listener
        // so the tracker no longer reports into a closed scope.
        scope.awaitClose { tracker.removeListener(listener) }
    }
}
