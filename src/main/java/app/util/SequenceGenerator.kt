package app.util

import app.cart2.LongPreference

/** Lock for issuing order numbers; the last issued is the higher of the two stored counters, 0 before the first. */
object SequenceGenerator {
    fun lastIssued(settings: LongPreference, prefs: LongPreference, deviceId: String): Long =
        maxOf(settings.read() ?: 0L, prefs.read() ?: 0L)
}
