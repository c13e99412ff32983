/*
 * Robolectric test that starts VendorApplication from the manifest with the StoredBaseUrl shadow
 * and calls the API through the app's own services. It checks that a call authorised by the saved
 * token succeeds and that a refused code surfaces as an ApiException with status 401 and the
 * server's message.
 */
package com.dorralin.vendor

import app.net.ApiException
import com.dorralin.core.net.model.TokenRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorralin.vendor"], shadows = [StoredBaseUrl::class])
class AppStartTest {
    @After fun stop() = StoredBaseUrl.stopServer()

    @Test
    fun appFromTheManifestStartsOnTheStoredBaseUrl() = runBlocking {
        val services = (RuntimeEnvironment.getApplication() as VendorApplication).services
        // Sign-in by access code reaches the stub, and the saved token goes with the next call.
        services.prefs.saveSessionToken(services.api.authToken(TokenRequest("WARUNG01")).sessionToken!!)
        assertEquals("br-alun", services.api.getCatalog().branchId)
        // runCatching keeps the failure so its code and message can be checked; a successful call
        // leaves null, and the cast then fails.
        val refused = runCatching { services.api.authToken(TokenRequest("NOPE0000")) }.exceptionOrNull() as ApiException
        assertEquals(401, refused.code)
        assertEquals("Kode tidak valid atau kedaluwarsa.", refused.message)
    }
}
