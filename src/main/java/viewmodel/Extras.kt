package viewmodel

/** Extra values a view model is created with. */
open class Extras

object EmptyExtras {
    @JvmField
    val DEFAULT = Extras()
}
