package app.seltaro

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * App settings in a Preferences DataStore named after the flavor's storage prefix. Each key is the
 * prefix, a dot and the setting's name, so "dorralin.vendor" keeps the API base under
 * "dorralin.vendor.api". Writes run the edit blocks of this package.
 */
class SettingsStore(context: Context, prefsName: String) {
    @JvmField val storagePrefix: String = prefsName
    val store: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile(prefsName) }

    /** Theme mode: "system" (default), "light" or "dark". */
    @JvmField val themeKey: Preferences.Key<String> = keyFor("theme")

    /** Text size: "normal" (default) or "besar". */
    @JvmField val textKey: Preferences.Key<String> = keyFor("text")

    // The top bar's sources: pairing JSON, vendor identity JSON and the last sync instant.
    @JvmField val outletFlow: Flow<*> = SettingsModeFlow(store.data, this, 10)
    @JvmField val vendorFlow: Flow<*> = SettingsModeFlow(store.data, this, 11)
    @JvmField val lastSyncAtFlow: Flow<*> = SettingsModeFlow(store.data, this, 13)

    /** The cart's order number ("v1.orderNo", 1 when unset). */
    @JvmField val cartOptions: Flow<*> = SettingsModeFlow(store.data, this, 6)

    fun keyFor(name: String): Preferences.Key<String> = stringPreferencesKey("$storagePrefix.$name")

    fun prefixedKey(name: String): Preferences.Key<Boolean> = booleanPreferencesKey("$storagePrefix.$name")

    /** The current settings snapshot. */
    suspend fun load(): Preferences = store.data.first()

    /** A string setting by its full key name, read on the calling thread. */
    fun readBlocking(key: String): String? = runBlocking { SettingsLoader(this@SettingsStore, key).load<String?>() }

    suspend fun getBranch(): String? = load()[keyFor("branch")]

    suspend fun getBusiness(): String? = load()[keyFor("business")]

    /** The branch this device is linked to, which a vendor session is opened under. */
    suspend fun deviceId(): String? = getBranch()

    suspend fun isImportDone(): Boolean = load()[prefixedKey("importDone")] ?: false

    suspend fun getOrderNo(): Int = load()[keyFor("v1.orderNo")]?.toIntOrNull() ?: 1

    suspend fun getOutlet(): String? = load()[keyFor("outlet")]

    suspend fun getSaleSeq(): Long = load()[longPreferencesKey("$storagePrefix.v1.saleSeq")] ?: 1L

    suspend fun getTheme(): String = load()[themeKey] ?: "system"

    suspend fun getVendor(): String? = load()[keyFor("vendor")]

    suspend fun setBranch(branch: String?) = edit(BranchSetter(this, branch, null))

    suspend fun setBusiness(business: String) = edit(BusinessSetter(this, business, null))

    suspend fun setOutlet(outlet: String?) = edit(OutletWriter(this, outlet, null))

    suspend fun setVendor(vendor: String?) = edit(VendorSetter(this, vendor, null))

    suspend fun setLastSyncAt(instant: String) = edit(LastSyncWriter(this, instant, null))

    suspend fun setSaleSeq(seq: Long) = edit(SaleSeqWriter(this, seq, null))

    suspend fun setImportDone(done: Boolean) = edit(ImportDoneWriter(this, done, null))

    /** Saves the theme mode. */
    suspend fun saveThemeMode(mode: String) = edit(ThemeModeWriter(this, mode, null))

    /** Saves the text size. */
    suspend fun saveTextSize(size: String) = edit(TextSizeWriter(this, size, null))

    // The edit blocks are suspend lambdas over MutablePreferences.
    @Suppress("UNCHECKED_CAST")
    private suspend fun edit(block: Function2<*, *, *>) {
        store.edit(block as suspend (MutablePreferences) -> Unit)
    }
}
