package common

/** One step of a data-class hash: adds the string's hash to the running value, then multiplies. */
fun addHash(value: String, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

/** Appends the last field value and the closing text, and returns the whole string. */
fun appendClosing(builder: StringBuilder, value: String?, closing: String): String =
    builder.append(value).append(closing).toString()
