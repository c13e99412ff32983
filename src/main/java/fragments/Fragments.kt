package fragments

/** A registered menu provider; its owner says whether it handled a selected item. */
class MenuProviderEntry(@JvmField val owner: Owner) {
    fun interface Owner {
        fun dispatchItemSelected(): Boolean
    }
}
