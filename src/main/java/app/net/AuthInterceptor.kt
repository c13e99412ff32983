package app.net

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the session token as "Authorization: Bearer <token>"; without a token the request goes as it is. */
class AuthInterceptor(private val tokenProvider: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenProvider()
        if (token.isNullOrEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
