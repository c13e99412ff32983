package app.net

import java.io.IOException

/**
 * A reply outside 2xx: [code] is its HTTP status and the message the reply's own "message".
 * An IOException, so OkHttp can hand it from [ApiErrorInterceptor] to the caller.
 */
class ApiException(val code: Int, message: String?) : IOException(message)
