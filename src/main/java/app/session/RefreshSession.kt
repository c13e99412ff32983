/*
 * Refreshing just persists the given state through owner.saveSession.
 */
package app.session

internal suspend fun refreshSession(owner: SessionRepository, state: SessionState) {
  owner.saveSession(state)
}
