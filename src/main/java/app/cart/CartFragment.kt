package app.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.PaymentSheetFragment
import com.dorralin.vendor.v2.R
import com.dorralin.vendor.v2.databinding.ViewCartBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * Bottom sheet listing the cart lines.
 */
class CartFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so the cart state outlives this sheet being dismissed and
     * reopened.
     */
    private val viewModel: CartViewModel by activityViewModels()

    private var binding: ViewCartBinding? = null

    private lateinit var adapter: CartAdapter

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
        // The fragment can outlive its view, so the binding is dropped here to avoid holding
        // destroyed views.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its sheet exist by onStart; if either is missing, the default sheet
        // behaviour stays.
        val dialog = getDialog() as? BottomSheetDialog ?: return
        val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        // Opens fully expanded and skips the half-height collapsed stop when dragged down.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        adapter = CartAdapter(
            onQty = { lineId, isInc -> },
            onRemove = { lineId -> },
        )
        // onCreateView has already set the binding before this runs, so it is non-null here.
        val b = binding!!

        b.rvCartLines.layoutManager = LinearLayoutManager(requireContext())
        b.rvCartLines.adapter = adapter
        // No item animations run when cart lines change.
        b.rvCartLines.itemAnimator = null

        b.btnToggleTax.visibility = View.GONE
        b.btnToggleService.visibility = View.GONE
        b.btnCycleDiscount.visibility = View.GONE
        b.btnPay.setOnClickListener { view -> PaymentSheetFragment.show(parentFragmentManager, viewModel.totals.value) }

        // Collection is cancelled when the view is destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cartState.collect { }
        }
    }

    companion object
}
