package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.VendorSessionEntity

/**
 * Same shape as [ShiftDao]: a single row keyed by `id = 1`, with `json=NULL` (UPDATE) as an
 * alternative to DELETE.
 */
@Dao
interface VendorSessionDao {

    /**
     * REPLACE swaps out the whole existing row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: VendorSessionEntity)

    /**
     * Returns null after clear() but a row with null json after clearJson().
     */
    @Query("SELECT * FROM VendorSessionEntity WHERE id = 1 LIMIT 1")
    suspend fun get(): VendorSessionEntity?

    @Query("UPDATE VendorSessionEntity SET json = NULL WHERE id = 1")
    suspend fun clearJson()

    @Query("DELETE FROM VendorSessionEntity WHERE id = 1")
    suspend fun clear()
}
