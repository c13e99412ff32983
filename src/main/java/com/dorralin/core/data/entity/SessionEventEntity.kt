/*
 * Room table of typed events per sid, each with a JSON payload and a time string.
 */
package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SessionEventEntity(
    @PrimaryKey(autoGenerate = true) val seq: Long = 0,
    val type: String,
    val sid: String,
    val payloadJson: String,
    val at: String,
)
