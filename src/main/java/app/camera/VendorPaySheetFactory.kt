/*
 * Creates the payment sheet with the cart totals packed into its argument bundle, one key for each
 * field, and shows it under the tag VendorPaySheet.
 */
package app.camera

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.cart2.Totals

open class VendorPaySheetFactory {
    fun newInstance(totals: Totals): PaymentSheetFragment {
        val f = PaymentSheetFragment()
        f.arguments = Bundle().apply {
            putLong("subtotal", totals.subtotal)
            putLong("discount", totals.discount)
            // The rates and discountRaw are stored as doubles, while the money amounts are stored
            // as longs.
            putDouble("discountRaw", totals.discountRaw)
            // A null discountCode is allowed, since putString accepts null.
            putString("discountCode", totals.discountCode)
            putLong("service", totals.service)
            putLong("tax", totals.tax)
            putLong("taxIncluded", totals.taxIncluded)
            putDouble("taxRate", totals.taxRate)
            putBoolean("taxInclusive", totals.taxInclusive)
            putDouble("serviceRate", totals.serviceRate)
            putLong("total", totals.total)
        }
        return f
    }

    fun show(fm: FragmentManager, totals: Totals) {
        newInstance(totals).show(fm, "VendorPaySheet")
    }
}
