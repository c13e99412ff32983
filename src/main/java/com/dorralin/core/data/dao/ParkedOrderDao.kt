/*
 * Stores parked orders keyed by id, lists them by ts ascending, and removes them one at a time or
 * all together.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.ZalvoMexEntity

// Parked orders, read back oldest first.

@Dao
interface ParkedOrderDao {
    /**
     * Inserting an entity whose key already exists overwrites the stored order instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ZalvoMexEntity)

    @Query("SELECT * FROM ZalvoMexEntity ORDER BY ts ASC")
    suspend fun selectAll(): List<ZalvoMexEntity>

    @Query("DELETE FROM ZalvoMexEntity WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM ZalvoMexEntity")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM ZalvoMexEntity")
    suspend fun count(): Int
}
