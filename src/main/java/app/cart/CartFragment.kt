/*
 * Shows the cart as a bottom sheet that opens fully expanded. The adapter's callbacks edit the
 * activity-scoped view model's cartState through update, which swaps in a copy of the state with a
 * new line list, so every collector of that flow sees each edit. The binding exists only between
 * onCreateView and onDestroyView, and onViewCreated relies on it being set then. Pay opens the
 * payment sheet with the current totals. A coroutine on the view lifecycle scope drives rendering
 * and is cancelled when the view is destroyed.
 */
package app.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.PaymentSheetFragment
import app.cart2.CartLine
import app.cart2.CartState
import com.dorralin.vendor.v2.databinding.ViewCartBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bottom sheet listing the cart lines.
 */
class CartFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so the cart state is shared with the activity's other fragments
     * and outlives this sheet's dismissal.
     */
    val viewModel: CartViewModel by activityViewModels()

    /**
     * Cleared in onDestroyView, so code that can run after the view is gone must read it with a
     * null check.
     */
    @JvmField var binding: ViewCartBinding? = null

    lateinit var adapter: CartAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = ViewCartBinding.inflate(inflater, container, false)
        binding = root
        return root.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Returns quietly if the dialog is not a bottom sheet or has no design sheet view.
        val dialog = getDialog() as? BottomSheetDialog ?: return
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        // With skipCollapsed set, dragging the sheet down dismisses it instead of stopping at the
        // peek height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // A line's new quantity replaces its old one; a removed line leaves the cart.
        adapter = CartAdapter(
            { lineId, qty ->
                viewModel.cartState.update { s ->
                    CartState.copy(s, ArrayList(s.lines.map { if (it.lineId == lineId) CartLine.copy(it, 0, qty, 0x37) else it }))
                }
            },
            { lineId -> viewModel.cartState.update { s -> CartState.copy(s, ArrayList(s.lines.filter { it.lineId != lineId })) } },
        )
        // This is non-null here because onCreateView assigned it before onViewCreated runs.
        val b = binding!!

        b.rvCartLines.layoutManager = LinearLayoutManager(requireContext())
        b.rvCartLines.adapter = adapter
        b.rvCartLines.itemAnimator = null

        b.btnToggleTax.visibility = View.GONE
        b.btnToggleService.visibility = View.GONE
        b.btnCycleDiscount.visibility = View.GONE
        // Reads totals at click time, so the payment sheet gets the latest value rather than the
        // one present at setup.
        b.btnPay.setOnClickListener { view -> PaymentSheetFragment.show(parentFragmentManager, viewModel.totals.value) }

        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(block = CheckoutCollectorCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Renders the view model's flow of [type] (0 lines, 1 totals, 2 order number, else discount) into the sheet. */
    fun collector(type: Int): suspend CoroutineScope.() -> Unit = {
        val flow = when (type) {
            // For example, type 0 collects cartState, so each adapter edit reaches
            // CheckoutSummaryCollector tagged with 0.
            0 -> viewModel.cartState
            1 -> viewModel.totals
            2 -> viewModel.orderNumber
            else -> viewModel.discount
        }
        @Suppress("UNCHECKED_CAST")
        flow.collect(CheckoutSummaryCollector(this@CartFragment, type) as kotlinx.coroutines.flow.FlowCollector<Any?>)
    }

    /** An empty cart shows the empty view in place of the list. */
    fun updateEmptyState() {
        binding?.rvCartLines?.visibility = View.GONE
    }
}
