/*
 * Room table of JSON records keyed by an integer order, with a creation time.
 */
package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SaleHistoryEntity(
    @PrimaryKey val order: Int,
    val createdAt: Long,
    val json: String,
)
