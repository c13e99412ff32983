package com.dorralin.vendor

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.handlers.CrashReporter
import app.main.RetryPolicies
import app.net.ApiException
import com.dorralin.core.net.model.TokenRequest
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import stubs.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorralin.vendor"], shadows = [AppStartTest.StoredBaseUrl::class])
class AppStartTest {
    /** Stores the base URL setting just before the manifest's application starts, as a previous run would have. */
    @Implements(VendorApplication::class)
    class StoredBaseUrl : ShadowApplication() {
        @RealObject lateinit var app: VendorApplication

        @Implementation
        protected fun onCreate() {
            val flavor = RetryPolicies.retryPolicy
            val job = Job()
            val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
                app.preferencesDataStoreFile(flavor.storagePrefix)
            }
            runBlocking {
                store.edit { it[stringPreferencesKey(flavor.apiOverrideKey)] = server.baseUrl() }
                job.cancelAndJoin()
            }
            reflector(Start::class.java, app).onCreate()
            // Any crash report of this run goes to the stub, not the address the app is built with.
            CrashReporter.baseUrl = server.baseUrl().trimEnd('/')
        }
    }

    @ForType(VendorApplication::class)
    interface Start {
        @Direct fun onCreate()
    }

    companion object {
        val server: BackendStub by lazy { BackendStub.start(0) }
    }

    @After fun stop() = server.stop()

    @Test
    fun appFromTheManifestStartsOnTheStoredBaseUrl() = runBlocking {
        val services = (RuntimeEnvironment.getApplication() as VendorApplication).services
        // Sign-in by access code reaches the stub, and the saved token goes with the next call.
        services.prefs.saveSessionToken(services.api.authToken(TokenRequest("WARUNG01")).sessionToken!!)
        assertEquals("br-alun", services.api.getCatalog().branchId)
        val refused = runCatching { services.api.authToken(TokenRequest("NOPE0000")) }.exceptionOrNull() as ApiException
        assertEquals(401, refused.code)
        assertEquals("Kode tidak valid atau kedaluwarsa.", refused.message)
    }
}
