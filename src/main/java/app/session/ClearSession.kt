package app.session

internal suspend fun clearSession(owner: SessionRepository) {
  // Only the stored JSON is cleared; owner.cache is not reset here.
  owner.dao.clearJson()
}
