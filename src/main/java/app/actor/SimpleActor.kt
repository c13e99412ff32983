package app.actor

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * A queue of messages handed one at a time to [block] within [scope]; [count] is the number of
 * messages sent and not yet handled.
 */
class SimpleActor(val scope: CoroutineScope, val block: suspend (Any?) -> Unit) {
    val channel = Channel<Any?>(Channel.UNLIMITED)
    val count = AtomicInteger(0)
}
