/*
 * Serves as a no-argument function that always yields ChargesInput.NONE.
 */
package app.cart

import app.cart2.ChargesInput

/**
 * Supplies [ChargesInput.Companion.NONE].
 */
object EmptyCartStateFactory : () -> ChargesInput {
    override fun invoke(): ChargesInput = ChargesInput.Companion.NONE
}
