/*
 * Builds one channel flow per registered observer whose constraint matches the spec, reduces their
 * latest states to the first non-NONE one, drops repeats and passes each change to the updater.
 */
package workflow

import androidx.work.impl.model.WorkSpec
import app.work.constraints.ObserverFlowProducer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import workflow.FirstUnmatchedCollector.collectFirstUnmatched

/** Combines the states of all observers matching [spec] and reports them to [updater]. */
class MatchingObserversCollector(
    private val registry: WorkObserverRegistry,
    private val spec: WorkSpec,
    private val updater: WorkUpdater
) {
    suspend fun collect() {
        val flows = registry.observers
            .filter { it.matchesConstraint(spec) }
            .map { observer ->
                channelFlow(ObserverFlowProducer(observer))
            }
        // Nothing is emitted until every flow has produced a value; earlier observers in the list
        // take precedence.
        combineTransform<ConstraintState, ConstraintState>(flows) { states ->
            with(FirstUnmatchedCollector) { collectFirstUnmatched(states) }
        }
            .distinctUntilChanged()
            .collect(GuardedFlowCollector(updater, 0, spec))
    }
}
