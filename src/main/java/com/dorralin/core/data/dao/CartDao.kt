/*
 * Persists cart lines as CartLineEntity rows that are read back as a whole, replaced row by row,
 * and removed by productId or all at once.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.CartLineEntity

// Durable cart-line store. Entity → cart-state mapping is in CartDaoExt.kt.
@Dao
interface CartDao {
    /**
     * Sorting by productId keeps the load order stable, and it makes the lowest productId the row
     * whose discount columns toCartState reads.
     */
    @Query("SELECT * FROM CartLineEntity ORDER BY productId ASC")
    suspend fun selectAll(): List<CartLineEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: CartLineEntity)

    @Query("DELETE FROM CartLineEntity WHERE productId = :productId")
    suspend fun deleteByProductId(productId: String)

    @Query("DELETE FROM CartLineEntity")
    suspend fun clear()

    @Query("SELECT COUNT(*) FROM CartLineEntity")
    suspend fun count(): Int
}
