package app.main

/**
 * Re-evaluates the current session state by running [restoreSession].
 */
suspend fun AuthViewModel.refreshAuth() {
    // Same body as start(). submitCode calls it in a separate coroutine.
    restoreSession()
}
