/*
 * Plain JVM test of ApiService against a local backend stub. It signs in with an access code,
 * keeps the returned session token for later calls, and checks that Moshi parses the stub's
 * catalog into categories, prices, charges and branch id.
 */
package com.dorralin.core.net

import com.dorralin.core.net.model.TokenRequest
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.BackendStub

class CatalogApiTest {
    private val server = BackendStub.start(0)
    private var token: String? = null

    private val api = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()
        .create(ApiService::class.java)

    @After fun stop() = server.stop()

    @Test
    fun catalogIsReadThroughTheProjectAdapters() = runBlocking {
        token = api.authToken(TokenRequest("WARUNG01")).sessionToken
        val catalog = api.getCatalog()
        assertEquals(listOf("Minuman", "Makanan", "Camilan"), catalog.categories.map { it.name })
        assertEquals(8000L, catalog.products.first { it.name == "Kopi Susu" }.price)
        assertEquals(false, catalog.charges?.taxInclusive)
        assertEquals("br-alun", catalog.branchId)
    }
}
