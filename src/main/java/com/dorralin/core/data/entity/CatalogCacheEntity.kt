package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 1, so default inserts all target one snapshot row.
 */
@Entity
data class CatalogCacheEntity(
    @PrimaryKey val id: Int = 1,
    val json: String,         // serialised catalog snapshot
    val fetchedAt: Long,      // time of the fetch
)
