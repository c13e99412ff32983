package app.net

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns a reply outside 2xx into an [ApiException] carrying its status and the "message" of its
 * {"ok":false,"error":…,"message":…} body, or the HTTP reason when the body has none.
 */
class ApiErrorInterceptor(private val moshi: Moshi) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) return response
        val body = response.body?.string().orEmpty()
        val message = runCatching { moshi.adapter(Map::class.java).fromJson(body)?.get("message") as? String }.getOrNull()
        throw ApiException(response.code, message ?: response.message)
    }
}
