package app.datastore.core

import androidx.datastore.preferences.protobuf.n1_2
import app.actor.ScopeHolder
import app.flow.channel.CoroutineBuilders
import app.flow.state.CoroutineHelpers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel

// Completion handler; `kind` selects which of the captured values are used and how.
class ExceptionHandler(
    private val receiver: Any?,
    private val state: Any?,
    private val handler: Any?,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        when (kind) {
            0 -> {
                (receiver as (Throwable?) -> Unit).invoke(p1)
                val actor = state as ScopeHolder
                run {
                    val channel = actor.channel as Channel<Any?>
                    // Closing first stops new sends, so the drain below ends once the queue is
                    // empty; tryReceive then yields no value.
                    channel.close(p1)
                    // Hand every message still queued to the undelivered-message handler.
                    while (true) {
                        val result = channel.tryReceive()
                        val next = result.getOrNull()
                        if (next == null) {
                            break
                        }
                        @Suppress("UNCHECKED_CAST")
                        (handler as (Any?, Throwable?) -> Unit).invoke(next, p1)
                    }
                }
            }
            1 -> {
                // Nothing goes to the undelivered callback when the receiver equals y7.i_2.l.
                if (receiver != y7.i_2.l) {
                    val onUndelivered = (state as y7.g_2).f
                    val context = ((handler as c8.h_2) as c8.g_2).e
                    val exception: n1_2? = CoroutineBuilders.invokeUndelivered(onUndelivered, receiver, null)
                    // A failure thrown by the undelivered callback goes to the context's exception
                    // handling instead of escaping this completion handler.
                    if (exception != null) {
                        CoroutineHelpers.handleException(context, exception)
                    }
                }
            }
            else -> {
                val onUndelivered = receiver as (Any?) -> Unit
                val context = handler as CoroutineContext
                val exception: n1_2? = CoroutineBuilders.invokeUndelivered(onUndelivered, state, null)
                if (exception != null) {
                    CoroutineHelpers.handleException(context, exception)
                }
            }
        }
    }
}
