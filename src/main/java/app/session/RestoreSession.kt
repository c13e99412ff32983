/*
 * Restoring writes the given state back through owner.saveSession.
 */
package app.session

internal suspend fun restoreSession(owner: SessionRepository, state: SessionState) {
  owner.saveSession(state)
}
