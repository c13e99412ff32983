/*
 * Room row, id 1 by default, with a count and three Long amounts.
 */
package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DailyTallyEntity(
    @PrimaryKey val id: Int = 1,
    val count: Int,
    val cash: Long,
    val qris: Long,
    val gross: Long,
)
