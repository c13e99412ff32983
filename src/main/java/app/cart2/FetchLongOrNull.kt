package app.cart2

import app.seltaro.SettingsStore
import kotlinx.coroutines.CoroutineScope

/**
 * The cast throws ClassCastException unless owner.store is a SettingsStore.
 */
class FetchLongOrNull(
    /**
     * Holder of the settings store; a stored order number of 0 is
     * reported as `null`.
     */
    private val owner: LongPreference,
) : suspend (CoroutineScope) -> Long? { override suspend fun invoke(scope: CoroutineScope): Long? = (
 owner.store as SettingsStore
).getOrderNo().toLong().takeIf {
 // Only zero is mapped to null; negative sequences pass through unchanged.
 it != 0L } }
