package app.datastore.core

import app.actor.SimpleActor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

// Receives and processes queued messages until the pending count drops back to zero.
class ConsumeLoop(
    private val state: SimpleActor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Must start only after a sender has raised the pending count above zero.
        check(state.count.get() > 0)
        while (true) {
            state.scope.coroutineContext.ensureActive()
            val block = state.block
            block(state.channel.receive())
            // One decrement per processed message, so a count of 3 means three receives before
            // this loop returns.
            if (state.count.decrementAndGet() == 0) {
                return
            }
        }
    }
}
