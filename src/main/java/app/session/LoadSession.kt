/*
 * Restores the current session from its stored JSON row. loadSession hands the text to
 * readSession, which parses it into a SessionState and keeps it in owner.cache.
 */
package app.session

internal suspend fun loadSession(owner: SessionRepository): SessionState? {
    // Returns null if there is no row or the row holds no JSON.
    val json = (owner.dao.get() ?: return null).json ?: return null
    return readSession(owner, json)
}

/** Makes the session stored as [json] the current one; null when it can't be read. */
internal fun readSession(owner: SessionRepository, json: String): SessionState? {
    // A parse or conversion exception, a JSON value that is not an object, or a missing id all
    // yield null. Other absent fields fall back to false, 0, an empty string or null coordinates.
    val state = try {
        @Suppress("UNCHECKED_CAST")
        val map = owner.mapAdapter.value.fromJson(json) as? Map<String, Any?> ?: return null
        SessionState(
            id = map["id"] as? String ?: return null,
            serverBacked = map["serverBacked"] as? Boolean ?: false,
            openingFloat = (map["openingFloat"] as? Number)?.toLong() ?: 0L,
            location = map["location"] as? String ?: "",
            lat = (map["lat"] as? Number)?.toDouble(),
            lng = (map["lng"] as? Number)?.toDouble(),
            startedAt = (map["startedAt"] as? Number)?.toLong() ?: 0L,
            totalSales = (map["totalSales"] as? Number)?.toLong() ?: 0L,
            qrisTotal = (map["qrisTotal"] as? Number)?.toLong() ?: 0L,
            cashTotal = (map["cashTotal"] as? Number)?.toLong() ?: 0L,
            txCount = (map["txCount"] as? Number)?.toInt() ?: 0,
        )
    } catch (_: Exception) {
        null
    }
    // Only a readable state replaces the cache, so a failed read leaves the previous value.
    if (state != null) owner.cache.value = state
    return state
}
