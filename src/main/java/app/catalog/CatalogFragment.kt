package app.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseFragment
import kotlinx.coroutines.launch
import com.dorralin.vendor.v2.R

class CatalogFragment : BaseFragment() {
    companion object

    private val viewModel: CatalogViewModel by viewModels()

    private lateinit var productAdapter: ProductAdapter

    private lateinit var categoryAdapter: CategoryAdapter

    private lateinit var rvProducts: RecyclerView

    private lateinit var rvCategories: RecyclerView

    private lateinit var etSearch: EditText

    private lateinit var emptyView: TextView


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, SavedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_catalog, group, false)


    override fun onViewCreated(view: View, SavedInstanceState: Bundle?) {
        super.onViewCreated(view, SavedInstanceState)
        rvProducts = view.findViewById(R.id.rvProducts)
        rvCategories = view.findViewById(R.id.rvCategories)
        etSearch = view.findViewById(R.id.etSearch)
        emptyView = view.findViewById(R.id.tvCatalogEmpty)
        // New adapters are built for every new view, so they never hold a destroyed view's
        // RecyclerView.
        productAdapter = ProductAdapter(ProductClick(this@CatalogFragment))
        rvProducts.apply {
            // The span count comes from a resource, so it can differ by configuration.
            layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.catalog_span))
            adapter = productAdapter
            // With no item animator, each submitList update redraws rows without change
            // animations.
            itemAnimator = null
        }
        categoryAdapter = CategoryAdapter(CategoryClick(this@CatalogFragment))
        rvCategories.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }
        etSearch.addTextChangedListener(SearchWatcher(this@CatalogFragment))
        // Collection is tied to the view lifecycle, so it stops when the view is stopped and
        // restarts on start, never outliving the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { products ->
                        productAdapter.submitList(products)
                        // The empty text also shows before the first load, because uiState starts
                        // as an empty list.
                        emptyView.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    // cartItems carries the category names from categoryListCollector, not cart
                    // contents.
                    viewModel.cartItems.collect { categories ->
                        categoryAdapter.submitList(categories)
                    }
                }
            }
        }
    }
}
