package com.dorralin.vendor

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.main.RetryPolicies
import app.net.ApiException
import com.dorralin.core.net.model.TokenRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.BackendStub

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    private val server = BackendStub.start(0)

    @After fun stop() = server.stop()

    @Test
    fun appFromTheManifestStartsOnTheStoredBaseUrl() = runBlocking {
        // Before the app starts, the base URL setting is stored in the app's settings file.
        val flavor = RetryPolicies.retryPolicy
        val files = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.dorralin.vendor.v2-dataDir").toFile()
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
            File(files, "files/datastore/${flavor.storagePrefix}.preferences_pb")
        }
        store.edit { it[stringPreferencesKey(flavor.apiOverrideKey)] = server.baseUrl() }
        job.cancelAndJoin()

        val services = (RuntimeEnvironment.getApplication() as VendorApplication).services
        // Sign-in by access code reaches the stub, and the saved token goes with the next call.
        services.prefs.saveSessionToken(services.api.authToken(TokenRequest("WARUNG01")).sessionToken!!)
        assertEquals("br-alun", services.api.getCatalog().branchId)
        val refused = runCatching { services.api.authToken(TokenRequest("NOPE0000")) }.exceptionOrNull() as ApiException
        assertEquals(401, refused.code)
        assertEquals("Kode tidak valid atau kedaluwarsa.", refused.message)
    }
}
