/*
 * Supplies a factory that makes a new, memberless LayoutCalculator.
 */
package providers

import layoutstate.LayoutCalculator

object DefaultProviders {
    @JvmField
    val calculatorFactory: () -> LayoutCalculator = { object : LayoutCalculator {} }
}
