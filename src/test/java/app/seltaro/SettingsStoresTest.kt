/*
 * Robolectric test that writes the sign-in, sync, theme, token and API override values, then reads
 * each back through the getter or flow the app reads. It runs in runBlocking because the flows are
 * read with first(), which suspends. The token is read from a second PreferencesStore built on the
 * same prefix, so it must outlast the instance that wrote it.
 */
package app.seltaro

import android.app.Application
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.main.AppFlavor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsStoresTest {
    @Test
    fun signInValuesAreReadWhereTheAppReadsThem() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val flavor = AppFlavor.config
        // Every store in this test is built with the flavor's storage prefix, so all the writes
        // and reads go through the same stores.
        val settings = SettingsStore(app, flavor.storagePrefix)
        val pairing = """{"business":"Toko Ani","branch":"Pusat"}"""
        // Written as sign-in and the sale sync write them.
        settings.setOutlet(pairing)
        settings.setBranch("br-1")
        settings.setBusiness("biz-1")
        settings.setVendor("""{"name":"Ani"}""")
        settings.setLastSyncAt("2024-05-01T08:00:00Z")
        settings.saveThemeMode("dark")
        PreferencesStore(app, flavor.storagePrefix).saveSessionToken("tok-1")
        // Writes the base URL by editing the DataStore through ApiSetter, cast to the suspend
        // lambda that edit takes, rather than through a SettingsStore setter.
        settings.store.edit(ApiSetter(settings, "https://api.example/", null) as suspend (MutablePreferences) -> Unit)

        // The auth interceptor's token, from a store built afresh as on the next start.
        assertEquals("tok-1", PreferencesStore(app, flavor.storagePrefix).accessToken)
        assertEquals("br-1", settings.getBranch())
        assertEquals("biz-1", settings.getBusiness())
        // The top bar's sources.
        assertEquals(pairing, settings.outletFlow.first())
        assertEquals("""{"name":"Ani"}""", settings.vendorFlow.first())
        assertEquals("2024-05-01T08:00:00Z", settings.lastSyncAtFlow.first())
        assertEquals("dark", settings.getTheme())
        // The base URL AppServicesFactory reads.
        assertEquals("https://api.example/", settings.readBlocking(flavor.apiOverrideKey))
    }
}
