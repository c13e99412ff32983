package transaction

import androidx.fragment.app.Fragment

/** The Transaksi tab: the catalog, then the cart of the sale in progress. */
class TransactionFragment : Fragment() {
    /** Opens the cart from the cart bar. */
    fun openCartFromTab() {
    }

    companion object {
        fun newInstance(): TransactionFragment = TransactionFragment()
    }
}
