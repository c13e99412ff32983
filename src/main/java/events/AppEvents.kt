package events

import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide events that the shell redraws on. */
object AppEvents {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
}
