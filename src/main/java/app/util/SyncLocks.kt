package app.util

import java.util.UUID

/** Lock for the device id that checkout stores on first use. */
object SyncLocks {
    fun newDeviceId(): String = UUID.randomUUID().toString()
}
