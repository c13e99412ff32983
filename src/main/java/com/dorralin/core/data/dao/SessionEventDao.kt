/*
 * Room access to a queue of session events read in ascending seq order: a reader peeks the
 * lowest-seq row, then deletes it by that seq, and count reports how many remain.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.SessionEventEntity

@Dao
interface SessionEventDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: SessionEventEntity)

    /**
     * Returns null when the queue is empty.
     */
    @Query("SELECT * FROM SessionEventEntity ORDER BY seq ASC LIMIT 1")
    suspend fun peekFirst(): SessionEventEntity?

    @Query("DELETE FROM SessionEventEntity WHERE seq = :seq")
    suspend fun deleteBySeq(seq: Long)

    @Query("SELECT COUNT(*) FROM SessionEventEntity")
    suspend fun count(): Int

    // Rewrites the `sid` of every queued row from oldSid to newSid.
    @Query("UPDATE SessionEventEntity SET sid = :newSid WHERE sid = :oldSid")
    suspend fun updateSidRemap(oldSid: String, newSid: String)
}
