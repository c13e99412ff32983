/*
 * Room table storing a nullable JSON string under an integer key that defaults to 1.
 */
package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class VendorSessionEntity(
    @PrimaryKey val id: Int = 1,
    val json: String?,
)
