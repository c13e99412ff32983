package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.ShiftMirrorEntity

@Dao
interface ShiftDao {

    /**
     * REPLACE overwrites the whole row with the same key rather than merging fields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: ShiftMirrorEntity)

    /**
     * Returns null after clear() but a row with null json after clearJson(); callers see both
     * states.
     */
    @Query("SELECT * FROM ShiftMirrorEntity WHERE id = 1 LIMIT 1")
    suspend fun get(): ShiftMirrorEntity?

    // In-place json blank: UPDATE, not DELETE, so the row itself stays.
    @Query("UPDATE ShiftMirrorEntity SET json = NULL WHERE id = 1")
    suspend fun clearJson()

    // Hard delete of the row.
    @Query("DELETE FROM ShiftMirrorEntity WHERE id = 1")
    suspend fun clear()
}
