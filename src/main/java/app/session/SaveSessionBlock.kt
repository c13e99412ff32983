package app.session

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that saves [session] through [repository].
 */
internal fun saveSessionBlock(
    repository: SessionRepository,
    session: SessionState,
): suspend CoroutineScope.() -> Unit = {
    repository.saveSession(session)
}
