/*
 * Holds at most one queue cache row, addressed by id 1; get returns null when that row is absent.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.QueueCacheEntity

// Single-row queue cache (id = 1).

@Dao
interface QueueDao {
    /**
     * Only the row with id 1 is read, so an entity upserted with another id stays in the table but
     * is never returned.
     */
    @Query("SELECT * FROM QueueCacheEntity WHERE id = 1 LIMIT 1")
    suspend fun get(): QueueCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: QueueCacheEntity)

    @Query("DELETE FROM QueueCacheEntity WHERE id = 1")
    suspend fun clear()
}
