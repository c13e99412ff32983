package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.SaleOutboxEntity

/**
 * Status 0 is pending and 1 is overflow; countAll counts only these two, so rows with any other
 * status are excluded.
 */
@Dao
interface SaleOutboxDao {

    // Pending fetch only; ORDER BY createdAt preserves FIFO.
    @Query(
        """
        SELECT * FROM SaleOutboxEntity
        WHERE status = 0
          AND (businessId IS NULL OR businessId = :businessId)
        ORDER BY createdAt ASC
        LIMIT :limit
        """
    )
    /**
     * Rows with a null businessId match every business.
     */
    suspend fun selectPendingForBusiness(businessId: String, limit: Int): List<SaleOutboxEntity>

    // Used by demoteOldestPending to find the oldest pending rows.
    @Query(
        """
        SELECT code FROM SaleOutboxEntity
        WHERE status = 0
        ORDER BY createdAt ASC
        LIMIT :count
        """
    )
    suspend fun selectOldestPendingCodes(count: Int): List<String>

    // Used by drainOverflow to find rows to promote back to PENDING (FIFO).
    @Query(
        """
        SELECT code FROM SaleOutboxEntity
        WHERE status = 1
        ORDER BY createdAt ASC
        LIMIT :count
        """
    )
    suspend fun selectOldestOverflowCodes(count: Int): List<String>

    /**
     * A row whose key already exists is silently dropped, not overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: SaleOutboxEntity)

    @Query("SELECT COUNT(*) FROM SaleOutboxEntity WHERE status = :status")
    suspend fun countByStatus(status: Int): Int

    @Query("SELECT COUNT(*) FROM SaleOutboxEntity WHERE status IN (0, 1)")
    suspend fun countAll(): Int

    // Convenience: pending-only count.
    suspend fun countPending(): Int = countByStatus(0)

    // Flip the given rows from PENDING (0) to overflow (1).
    @Query("UPDATE SaleOutboxEntity SET status = 1 WHERE code IN (:codes)")
    suspend fun demoteByCode(codes: List<String>)

    // Promote overflow entries back to PENDING (status=0).
    @Query("UPDATE SaleOutboxEntity SET status = 0 WHERE code IN (:codes)")
    suspend fun promoteByCode(codes: List<String>)

    // Delete by code.
    @Query("DELETE FROM SaleOutboxEntity WHERE code IN (:codes)")
    suspend fun deleteByCodes(codes: List<String>)

    /**
     * A non-positive excess does nothing. The UPDATE is skipped when no codes are found. With
     * excess 3 and only 2 pending rows, both are demoted.
     */
    suspend fun demoteOldestPending(excess: Int) {
        if (excess <= 0) return
        val codes = selectOldestPendingCodes(excess)
        if (codes.isNotEmpty()) demoteByCode(codes)
    }

    /**
     * Promotes up to `slots` overflow rows, oldest first. With slots 5 and 2 overflow rows, both
     * return to pending.
     */
    suspend fun drainOverflow(slots: Int) {
        if (slots <= 0) return
        val codes = selectOldestOverflowCodes(slots)
        if (codes.isNotEmpty()) promoteByCode(codes)
    }
}
