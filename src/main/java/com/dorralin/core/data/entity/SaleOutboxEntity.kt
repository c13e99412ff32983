/*
 * Room table of JSON sale payloads keyed by a string code.
 */
package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The indices on status, businessId and createdAt speed up queries that filter or sort by those
 * columns.
 */
@Entity(
    indices = [Index("status"), Index("businessId"), Index("createdAt")],
)
data class SaleOutboxEntity(
    @PrimaryKey val code: String,
    val status: Int,
    val businessId: String?,
    val createdAt: Long,
    val payloadJson: String,
)
