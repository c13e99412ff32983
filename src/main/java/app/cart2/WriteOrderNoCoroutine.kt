package app.cart2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.seltaro.OrderNoWriter
import app.seltaro.SettingsStore
import kotlinx.coroutines.CoroutineScope

/**
 * The cast fails unless owner.store is a SettingsStore; orderNo goes to the writer.
 */
class WriteOrderNoCoroutine(private val owner: LongPreference, private val orderNo: Long) : suspend (CoroutineScope) -> Unit {
override suspend operator fun invoke(scope: CoroutineScope) { val store = owner.store as SettingsStore
@Suppress("UNCHECKED_CAST")
store.store.edit(OrderNoWriter(store, orderNo.toInt(), null) as suspend (MutablePreferences) -> Unit) } }
