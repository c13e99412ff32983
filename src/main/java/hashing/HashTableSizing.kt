/*
 * Derives MapBuilder table sizes and shifts from an expected count, and exposes MapBuilder.Empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hashing

import kotlin.collections.builders.MapBuilder

/**
 * Sizes a [MapBuilder] for an expected element count.
 */
internal object HashTableSizing {

    internal fun computeHashSize(expectedSize: Int): Int {
        val safeSize = expectedSize.coerceAtLeast(1)
        // For example, 5 gives highestOneBit(15) = 8, and a count below 1 is treated as 1, which
        // gives 2.
        return Integer.highestOneBit(safeSize * 3)
    }

    internal fun computeShift(hashSize: Int): Int {
        val ceilLog2 = 32 - Integer.numberOfLeadingZeros(hashSize)
        // For a hashSize of 8, this gives 32 - 28 = 4, so the shift is 29.
        return 32 - ceilLog2 + 1
    }

    internal val empty: MapBuilder<*, *>
        get() = MapBuilder.Empty
}
