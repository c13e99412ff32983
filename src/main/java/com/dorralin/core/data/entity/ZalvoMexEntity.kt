/*
 * Room row keyed by a String id, holding serialised json and ts.
 */
package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ZalvoMexEntity(
    @PrimaryKey val id: String,
    val json: String,         // serialised parked order
    val ts: Long,
)
