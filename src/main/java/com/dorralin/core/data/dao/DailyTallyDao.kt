/*
 * Keeps one running tally row with id 1 that can be read, replaced, zeroed or removed.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.DailyTallyEntity

// Daily running tally — single row (id = 1).

@Dao
interface DailyTallyDao {
    @Query("SELECT * FROM DailyTallyEntity WHERE id = 1 LIMIT 1")
    suspend fun get(): DailyTallyEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: DailyTallyEntity)

    /**
     * Zeroes count, cash, qris and gross but keeps the row, so get still returns it. With no row
     * it changes nothing, unlike clear, after which get returns null.
     */
    @Query("UPDATE DailyTallyEntity SET count = 0, cash = 0, qris = 0, gross = 0 WHERE id = 1")
    suspend fun reset()

    @Query("DELETE FROM DailyTallyEntity WHERE id = 1")
    suspend fun clear()
}
