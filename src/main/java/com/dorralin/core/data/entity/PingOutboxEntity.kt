/*
 * Room table of queued location pings, indexed on status, sid and createdAt so queries on those
 * columns stay fast.
 */
package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [Index("status"), Index("sid"), Index("createdAt")],
)
data class PingOutboxEntity(
    @PrimaryKey(autoGenerate = true) val rowId: Long = 0,
    val status: Int,
    val sid: String,
    val lat: Double,
    val lng: Double,
    val at: String,
    val createdAt: Long,
    val acc: Float? = null,
    val battery: Int? = null,
    val mock: Boolean = false,
)
