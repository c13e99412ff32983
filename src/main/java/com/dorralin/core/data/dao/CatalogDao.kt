/*
 * Holds at most one catalog cache row, addressed by id 1.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.CatalogCacheEntity

// Single-row catalog cache (id = 1).

@Dao
interface CatalogDao {
    @Query("SELECT * FROM CatalogCacheEntity WHERE id = 1 LIMIT 1")
    suspend fun get(): CatalogCacheEntity?

    @Query("DELETE FROM CatalogCacheEntity WHERE id = 1")
    suspend fun clear()

    /**
     * Replaces any row with the same key; get and clear only see an entity whose id is 1.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: CatalogCacheEntity)
}
