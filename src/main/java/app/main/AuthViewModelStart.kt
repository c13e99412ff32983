package app.main

/**
 * Runs [restoreSession].
 */
suspend fun AuthViewModel.start() {
    // Same body as refreshAuth.
    restoreSession()
}
