/*
 * A bottom sheet that lists the parked orders held by the activity-scoped view model and lets the
 * user park the cart, resume an order or delete one. On view creation it attaches the adapter,
 * starts collecting ordersFlow into a UiStateCollector for this fragment, and asks the view model
 * to reload. A row tap restores that order and closes the sheet only when restore returns
 * non-null; the delete button removes the order by id.
 */
package app.zalvomex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.core.UiStateCollector
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartLineDiffCallback
import com.dorralin.vendor.MainActivity
import com.dorralin.vendor.v2.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * The parked orders sheet: parks the current cart, lists the parked orders newest first, resumes one into the
 * cart (closing the sheet) or deletes one.
 */
class ParkedSheetFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the activity, so the sheet shares this view model, and the orders it parks or
     * restores, with the activity and its other fragments.
     */
    private val viewModel: ParkedOrdersViewModel by activityViewModels()
    val adapter = ParkedOrderAdapter()
    lateinit var tvEmpty: View
    lateinit var recycler: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, c: ViewGroup?, b: Bundle?): View =
        inflater.inflate(R.layout.sheet_parked_orders, c, false)

    override fun onViewCreated(view: View, b: Bundle?) {
        tvEmpty = view.findViewById(R.id.tvParkedEmpty)
        recycler = view.findViewById(R.id.rvParked)
        recycler.adapter = adapter
        // Launched in the view lifecycle scope, so collection stops when the sheet's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.ordersFlow.collect(UiStateCollector(3, this@ParkedSheetFragment)) }
        view.findViewById<View>(R.id.btnParkCart).setOnClickListener {
            // The new order number comes from rawCount, which counts unreadable rows too: with 6
            // stored rows of which 5 are listed, the next park gets 7.
            lifecycleScope.launch { viewModel.park(viewModel.ordersFlow.value.rawCount + 1) }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.reload() }
    }

    @Suppress("UNCHECKED_CAST")
    inner class ParkedOrderAdapter : ListAdapter<ParkedOrder, ParkedOrderHolder>(CartLineDiffCallback(2) as DiffUtil.ItemCallback<ParkedOrder>) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ParkedOrderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_parked_order, parent, false))

        override fun onBindViewHolder(holder: ParkedOrderHolder, position: Int) {
            val order = getItem(position)
            // For example, label "#007" with qty 3 renders as "#007  ·  3 item".
            holder.label.text = "${order.label}  ·  ${order.qty} item"
            holder.total.text = MainActivity.formatRupiah(order.total)
            holder.itemView.setOnClickListener {
                lifecycleScope.launch { if (viewModel.restore(order.id) != null) dismiss() }
            }
            holder.delete.setOnClickListener { lifecycleScope.launch { viewModel.remove(order.id) } }
        }
    }

    class ParkedOrderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.tvParkedLabel)
        val total: TextView = view.findViewById(R.id.tvParkedTotal)
        val delete: View = view.findViewById(R.id.btnParkedDelete)
    }
}
