package app.cart2

import kotlin.math.roundToLong

/** Prices a cart: subtotal, discount, service charge, PPN and total, in whole rupiah. */
object CartPricing {
    /**
     * The discount comes off the subtotal (an amount at most the subtotal, a percent as a fraction of it); the
     * service rate (percent) applies to what is left, and PPN to that plus the service when [ChargesInput.taxOnServiceCharge].
     * Inclusive PPN is already in the prices: it is shown as taxIncluded and not added to the total.
     */
    @JvmStatic
    fun calculate(state: CartState, charges: ChargesInput): Totals {
        val subtotal = state.lines.sumOf { it.price * it.qty }
        val (discount, raw, code) = when (val d = state.discount) {
            is AmountDiscount -> Triple(d.rupiah.roundToLong().coerceIn(0, subtotal), d.rupiah, d.code)
            is PercentDiscount -> Triple((subtotal * d.fraction).roundToLong().coerceIn(0, subtotal), d.fraction, d.code)
            else -> Triple(0L, 0.0, null)
        }
        val base = subtotal - discount
        val service = (base * charges.serviceRate / 100).roundToLong()
        val taxBase = base + if (charges.taxOnServiceCharge) service else 0
        val tax = if (charges.taxInclusive) 0 else (taxBase * charges.taxRate / 100).roundToLong()
        val taxIncluded = if (charges.taxInclusive) (taxBase * charges.taxRate / (100 + charges.taxRate)).roundToLong() else 0
        return Totals(subtotal, discount, raw, code, service, tax, taxIncluded, charges.taxRate, charges.taxInclusive,
            charges.serviceRate, base + service + tax)
    }
}
