package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.PingOutboxEntity

// Outbox for pings. Status 0 = pending, 1 = overflow.

@Dao
interface PingOutboxDao {
    // Rows whose key already exists are ignored.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: PingOutboxEntity)

    /**
     * Queues one pending ping. Past 5,000 pending rows the oldest move to overflow, as for sales.
     */
    suspend fun insertPing(sid: String, lat: Double, lng: Double, at: String, acc: Float?, mock: Boolean) {
        insert(PingOutboxEntity(status = 0, sid = sid, lat = lat, lng = lng, at = at, createdAt = System.currentTimeMillis(), acc = acc, mock = mock))
        demoteOldestPending(countPending() - 5000)
    }

    // Pending rows for `sid`, oldest first, at most `limit`.
    @Query(
        """
        SELECT * FROM PingOutboxEntity
        WHERE status = 0 AND sid = :sid
        ORDER BY createdAt ASC
        LIMIT :limit
        """,
    )
    suspend fun selectPendingBySid(
        sid: String,
        limit: Int,
    ): List<PingOutboxEntity>

    // Distinct sids with pending rows, oldest first.
    @Query(
        """
        SELECT sid FROM PingOutboxEntity
        WHERE status = 0
        GROUP BY sid
        ORDER BY MIN(createdAt) ASC
        """,
    )
    /**
     * The sid whose pending row has waited longest comes first.
     */
    suspend fun pendingSids(): List<String>

    /**
     * Removes rows of every status for this sid, not only pending ones.
     */
    @Query("DELETE FROM PingOutboxEntity WHERE sid = :sid")
    suspend fun deleteBySid(sid: String)

    @Query("DELETE FROM PingOutboxEntity WHERE rowId IN (:rowIds)")
    suspend fun deleteByRowIds(rowIds: List<Long>)

    /**
     * Both pending and overflow rows follow the new sid, so overflowed pings keep the remap once
     * promoted. Rows with any other status keep oldSid.
     */
    @Query(
        """
        UPDATE PingOutboxEntity
        SET sid = :newSid
        WHERE sid = :oldSid
          AND status IN (0, 1)
        """,
    )
    suspend fun updateSidRemap(
        oldSid: String,
        newSid: String,
    )

    @Query("SELECT COUNT(*) FROM PingOutboxEntity WHERE status = :status")
    suspend fun countByStatus(status: Int): Int

    // Number of pending rows.
    suspend fun countPending(): Int = countByStatus(0)

    // Row ids of the oldest `count` pending rows.
    @Query(
        """
        SELECT rowId FROM PingOutboxEntity
        WHERE status = 0
        ORDER BY createdAt ASC
        LIMIT :count
        """,
    )
    suspend fun selectOldestPendingRowIds(count: Int): List<Long>

    // Row ids of the oldest `count` overflow rows.
    @Query(
        """
        SELECT rowId FROM PingOutboxEntity
        WHERE status = 1
        ORDER BY createdAt ASC
        LIMIT :count
        """,
    )
    suspend fun selectOldestOverflowRowIds(count: Int): List<Long>

    // Moves the oldest `excess` pending rows to overflow.
    // No-op when `excess <= 0`.
    suspend fun demoteOldestPending(excess: Int) {
        if (excess <= 0) return
        // With excess 3 and 5 pending rows, the 3 with the smallest createdAt move to overflow.
        // With only 2 pending, just those 2 move.
        val ids = this.selectOldestPendingRowIds(excess)
        if (ids.isEmpty()) return
        this.demoteByRowId(ids)
    }

    @Query(
        "UPDATE PingOutboxEntity SET status = 1 WHERE rowId IN (:rowIds)",
    )
    suspend fun demoteByRowId(rowIds: List<Long>)

    // Moves up to `slots` of the oldest overflow rows back to pending.
    // No-op when `slots <= 0`.
    suspend fun drainOverflow(slots: Int) {
        if (slots <= 0) return
        // With 4 slots and 2 overflow rows, both return to pending.
        val ids = this.selectOldestOverflowRowIds(slots)
        if (ids.isEmpty()) return
        this.promoteByRowId(ids)
    }

    @Query(
        "UPDATE PingOutboxEntity SET status = 0 WHERE rowId IN (:rowIds)",
    )
    suspend fun promoteByRowId(rowIds: List<Long>)
}
