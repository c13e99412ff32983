package util

// Steps of a data-class hash: add the field's hash to the running value, then multiply.

fun hashString(value: String, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

fun hashLong(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

fun hashInt(value: Int, acc: Int, multiplier: Int): Int = (acc + value) * multiplier
