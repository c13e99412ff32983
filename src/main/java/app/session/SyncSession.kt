/*
 * Syncing persists the given state through owner.saveSession and does nothing else.
 */
package app.session

internal suspend fun syncSession(owner: SessionRepository, state: SessionState) {
  owner.saveSession(state)
}
