package app.cart2

/**
 * Exposes the shared [ChargesInput.DEFAULT] value as [NONE].
 */
object StateConstants {
    /**
     * A getter, not a stored field, so each read returns ChargesInput.DEFAULT afresh.
     */
    val NONE: ChargesInput get() = ChargesInput.DEFAULT
}
