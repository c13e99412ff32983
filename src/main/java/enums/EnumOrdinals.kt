package enums

object EnumOrdinals {
    /** The ordinal of the n-th constant, counting from 1. */
    @JvmStatic
    fun ordinalOf(n: Int): Int = n - 1
}
