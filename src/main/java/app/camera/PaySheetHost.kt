package app.camera

import app.cart2.Totals

/** Receives the sale that the payment sheet settles: the parent fragment or the activity. */
interface PaySheetHost {
    fun finishSale(method: String, tendered: Long, totals: Totals, proofPath: String?)
}
