package app.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartFragment
import kotlinx.coroutines.launch
import com.dorralin.vendor.v2.R

/** The Transaksi tab's catalog step: category chips, search and the product grid. */
class CatalogFragment : Fragment() {

    // The activity's instance, which its factory builds on the shared cart and which MainActivity
    // refreshes.
    private val viewModel: CatalogViewModel by activityViewModels()

    lateinit var productAdapter: ProductAdapter

    lateinit var categoryAdapter: CategoryAdapter

    lateinit var rvProducts: RecyclerView

    private lateinit var rvCategories: RecyclerView

    lateinit var etSearch: EditText

    lateinit var tvEmpty: TextView


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, SavedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_catalog, group, false)


    override fun onViewCreated(view: View, SavedInstanceState: Bundle?) {
        super.onViewCreated(view, SavedInstanceState)
        rvProducts = view.findViewById<RecyclerView>(R.id.rvProducts)!!
        rvCategories = view.findViewById<RecyclerView>(R.id.rvCategories)!!
        etSearch = view.findViewById<EditText>(R.id.etSearch)!!
        tvEmpty = view.findViewById<TextView>(R.id.tvCatalogEmpty)!!
        // New adapters are built for every new view, so they never hold a destroyed view's
        // RecyclerView.
        productAdapter = ProductAdapter(CatalogItemHandler(this@CatalogFragment, 1))
        rvProducts.apply {
            // The span count comes from a resource, so it can differ by configuration.
            layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.catalog_span))
            adapter = productAdapter
            // With no item animator, each submitList update redraws rows without change
            // animations.
            itemAnimator = null
        }
        categoryAdapter = CategoryAdapter(CatalogItemHandler(this@CatalogFragment, 0))
        rvCategories.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }
        etSearch.doAfterTextChanged { viewModel.searchQuery.value = it.toString() }
        // Collection is tied to the view lifecycle, so it stops when the view is stopped and
        // restarts on start, never outliving the view.
        // The empty text also shows before the first load, because uiState starts as an empty list.
        viewLifecycleOwner.lifecycleScope.launch { loadCatalog() }
    }

    fun viewModelOf(): CatalogViewModel = viewModel

    /** Opens the cart sheet of the sale in progress; the cart bar calls it. */
    fun openCartFromTab() {
        CartFragment().show(parentFragmentManager, "VendorCartSheet")
    }
}
