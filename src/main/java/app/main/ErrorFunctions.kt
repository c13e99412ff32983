/*
 * Shared lambdas: read a throwable's cause, test for ApiException, ignore a string.
 */
package app.main

import app.net.ApiException

object ErrorFunctions {
    val CAUSE_GETTER: (Throwable) -> Throwable? = { it.cause }
    val API_ERROR_CHECK: (Any?) -> Boolean = { it is ApiException }
    @JvmField val NOOP_CONSUMER: (String) -> Unit = {}
}
