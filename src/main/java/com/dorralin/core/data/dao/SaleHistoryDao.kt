/*
 * Stores sale history rows, replacing on key conflict, lists them newest first, and bounds the
 * table size with trimTo.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.SaleHistoryEntity

// Sale history, newest first; `trimTo` keeps only the newest `cap` rows.

@Dao
interface SaleHistoryDao {
    @Query("SELECT COUNT(*) FROM SaleHistoryEntity")
    suspend fun count(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SaleHistoryEntity)

    @Query("SELECT * FROM SaleHistoryEntity ORDER BY createdAt DESC")
    suspend fun selectAll(): List<SaleHistoryEntity>

    /**
     * Keeps the cap rows with the latest createdAt and deletes all others. For example, 105 rows
     * with cap 100 lose their 5 oldest, and cap 0 empties the table.
     */
    @Query(
        """
        DELETE FROM SaleHistoryEntity
        WHERE `order` NOT IN (
            SELECT `order` FROM SaleHistoryEntity
            ORDER BY createdAt DESC
            LIMIT :cap
        )
        """,
    )
    suspend fun trimTo(cap: Int)
}
