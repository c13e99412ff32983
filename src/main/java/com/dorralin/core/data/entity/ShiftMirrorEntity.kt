/*
 * Room table holding a nullable JSON string under a primary key that defaults to 1.
 */
package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ShiftMirrorEntity(
    @PrimaryKey val id: Int = 1,
    val json: String?,
)
