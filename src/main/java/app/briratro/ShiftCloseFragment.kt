/*
 * Hosts the shift-close dialog and renders the view model's state. Its three buttons share one
 * click listener type, told apart by an action index, and each new state goes to
 * ShiftCloseCollector. That collector switches the containers and fills the control card, and it
 * calls showSettlement once a settlement exists. The binding is only valid between onViewCreated
 * and onDestroyView.
 */
package app.briratro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorralin.vendor.close.SettlementView
import com.dorralin.vendor.v2.R
import com.dorralin.vendor.v2.databinding.ShiftCloseBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The "Tutup Sesi" dialog: the counted cash (save), the control card (confirm), then the
 * settlement (close). Each opening starts from the cash step.
 */
class ShiftCloseFragment : DialogFragment() {
    /**
     * Null outside the view's lifetime. The collector asserts it is non-null, while showSettlement
     * simply returns when it is null.
     */
    @JvmField var binding: ShiftCloseBinding? = null

    /**
     * The view model belongs to this fragment but is built with the activity's default factory. It
     * is created on first access to value.
     */
    @JvmField val viewModel: Lazy<ShiftCloseViewModel> = viewModels { requireActivity().defaultViewModelProviderFactory }

    /** Cleared once a settlement shows. */
    @JvmField var closing = false

    /** Runs when the settlement is dismissed with the close button. */
    @JvmField var onClosed: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shift_close, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ShiftCloseBinding.bind(view).also { this.binding = it }
        // Index 0 is save, 1 is confirm and 2 is close. The collector's NoSessionState branch
        // re-enables the save button that action 0 disabled.
        binding.saveButton.setOnClickListener(CloseClickListener(this, 0))
        binding.confirmButton.setOnClickListener(CloseClickListener(this, 1))
        binding.closeButton.setOnClickListener(CloseClickListener(this, 2))
        @Suppress("UNCHECKED_CAST")
        val collector = ShiftCloseCollector(this, null) as suspend (ShiftCloseState) -> Unit
        // Collection is tied to the view's lifecycle. Because state is a StateFlow, a recreated
        // view is redrawn at once from the current step.
        viewModel.value.state.onEach(collector).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Shows the settlement's cards; [fallback] when they were worked out on the device. */
    fun showSettlement(settlement: Settlement, fallback: Boolean) {
        val binding = binding ?: return
        binding.countContainer.visibility = View.GONE
        binding.workingContainer.visibility = View.GONE
        binding.summaryContainer.visibility = View.VISIBLE
        val rp = SettlementView.Companion::formatRupiah
        // Example: counted 480000 against expected 500000 gives -20000, which is styled DIFF_CRIT.
        val difference = settlement.countedCash - settlement.expectedCash
        // Cleared first, so showing a settlement again replaces the cards instead of adding to
        // them.
        binding.settlementView.removeAllViews()
        binding.settlementView.addItems(
            listOf(
                Card("Modal awal", rp(settlement.openingFloat)),
                Card("Penjualan", rp(settlement.totalSales), CardStyle.LIME),
                Card("Transaksi", settlement.txCount.toString()),
            ),
        )
        binding.settlementView.addItems(
            listOf(
                Card("QRIS", rp(settlement.qrisTotal)),
                Card(if (fallback) "Tunai seharusnya (lokal)" else "Tunai seharusnya", rp(settlement.expectedCash)),
                Card("Tunai dihitung", rp(settlement.countedCash)),
            ),
        )
        val style = when {
            difference == 0L -> CardStyle.DIFF_OK
            difference > 0L -> CardStyle.DIFF_WARN
            else -> CardStyle.DIFF_CRIT
        }
        binding.settlementView.addItems(listOf(Card("Selisih", rp(difference), style)))
    }

    /**
     * Allows state loss, so dismissal still works after the fragment's state has been saved.
     */
    fun dismissDialog() = dismissAllowingStateLoss()

    companion object {
        const val TAG = "ShiftCloseFragment"
    }
}
