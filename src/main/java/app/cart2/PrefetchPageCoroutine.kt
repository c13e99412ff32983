package app.cart2

import app.seltaro.SaleSeqWriter
import app.seltaro.SettingsStore
import app.work.db.d_2
import kotlinx.coroutines.CoroutineScope

/**
 * The cast fails unless owner.source is a SettingsStore; pageId goes to the writer.
 */
class PrefetchPageCoroutine(private val owner: LongPreference, private val pageId: Long) : suspend CoroutineScope.() -> Unit {
override suspend operator fun invoke(scope: CoroutineScope) { val store = owner.source as SettingsStore
d_2.p(store.store, SaleSeqWriter(store, pageId)) } }
