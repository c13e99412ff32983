/*
 * Room table holding a JSON string under an integer primary key that defaults to 1.
 */
package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class QueueCacheEntity(
    @PrimaryKey val id: Int = 1,
    val json: String,
)
