/*
 * Runs with a completion cause and performs one of three cleanups chosen by `kind`, reading the
 * three captured values as different types in each. Kind 0 calls the receiver with the cause,
 * closes the actor's channel and drains its queue into the handler. Kind 1 and every other kind
 * pass one element to an undelivered-element callback and report anything the callback throws to a
 * coroutine context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.datastore.core

import app.actor.SimpleActor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.selects.SelectInstance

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
                val actor = state as SimpleActor
                run {
                    val channel = actor.channel as Channel<Any?>
                    channel.close(p1)
                    // Hand every message still queued to the undelivered-message handler.
                    while (true) {
                        // Once the closed channel is empty, tryReceive fails, getOrNull yields
                        // null and the loop ends.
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
                // Nothing goes to the undelivered callback when the receiver equals CHANNEL_CLOSED.
                if (receiver != CHANNEL_CLOSED) {
                    // The callback is required here; a channel built without one throws a
                    // NullPointerException at this line.
                    val onUndelivered = (state as BufferedChannel<Any?>).onUndeliveredElement!!
                    val context = (handler as SelectInstance<*>).context
                    // A throw from the callback comes back wrapped as an
                    // UndeliveredElementException instead of propagating, and the result is null
                    // when the callback returns normally.
                    val exception: UndeliveredElementException? = onUndelivered.callUndeliveredElementCatchingException(receiver, null)
                    if (exception != null) {
                        handleCoroutineException(context, exception)
                    }
                }
            }
            else -> {
                // In this branch the receiver is the callback, `state` is the element and
                // `handler` is the context.
                val onUndelivered = receiver as (Any?) -> Unit
                val context = handler as CoroutineContext
                val exception: UndeliveredElementException? = onUndelivered.callUndeliveredElementCatchingException(state, null)
                if (exception != null) {
                    handleCoroutineException(context, exception)
                }
            }
        }
    }
}
