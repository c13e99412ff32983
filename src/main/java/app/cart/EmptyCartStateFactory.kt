package app.cart

import app.cart2.ChargesInput

/**
 * Supplies [ChargesInput.NONE].
 */
object EmptyCartStateFactory : () -> ChargesInput {
    /**
     * Every call returns the same NONE value.
     */
    override fun invoke(): ChargesInput = ChargesInput.NONE
}
