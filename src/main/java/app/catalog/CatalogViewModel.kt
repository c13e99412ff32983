package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart2.CartLine
import app.cart2.CartState
import app.main.ProductFilter
import com.dorralin.core.net.model.CatalogProduct
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class CatalogViewModel(
    val repository: CatalogRepository,
    private val sharedCart: MutableStateFlow<CartState>
) : ViewModel() {


    public val selectedCategory = MutableStateFlow("Semua")

    public val searchQuery = MutableStateFlow("")

    public val reloadCount = MutableStateFlow(0)

    public final val cartSource: StateFlow<Any?> = sharedCart

    public final val uiState: StateFlow<List<Any>>

    public final val categories: StateFlow<List<String>>

    public final val cartState: StateFlow<Any> = sharedCart

    init {
        // Typing "abc" within 300 ms gives one filter run. Eagerly keeps the debounce running with
        // no subscribers.
        val debouncedQuery = searchQuery.debounce(300L).stateIn(viewModelScope, SharingStarted.Eagerly, "")
        // reloadCount is only a trigger, and its value is ignored. WhileSubscribed(5000) keeps
        // flows alive 5 s after the last collector, so a quick view recreation doesn't restart
        // them.
        // ProductFilter holds the filter: "Semua" or the exact category, and the trimmed query as a
        // case-insensitive substring of the name.
        @Suppress("UNCHECKED_CAST")
        val filter = ProductFilter(this, null) as suspend (String, String, Int) -> List<Any>
        uiState = combine(selectedCategory, debouncedQuery, reloadCount, filter)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
        // reloadCount changes re-emit the category list of the current catalog
        categories = reloadCount.flatMapLatest { flow<List<String>> { categoryListCollector(this) } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
        // On creation, only the cache is loaded. Network fetching happens in refresh().
        viewModelScope.launch { loadCachedCatalog() }
    }

    /**
     * Refresh failures are swallowed by refreshCatalog, so callers see no error.
     */
    public fun refresh() {
        viewModelScope.launch { refreshCatalog() }
    }

    /** Puts one more of [product] in the shared cart: its line's qty goes up, or a new line is added last. */
    public fun addToCart(product: CatalogProduct) {
        val state = sharedCart.value
        val lines = ArrayList<CartLine>()
        state.lines.forEach { lines.add(it as CartLine) }
        val index = lines.indexOfFirst { it.lineId == product.id }
        if (index >= 0) {
            val line = lines[index]
            lines[index] = CartLine(line.lineId, line.lineName, line.price, line.qty + 1, line.basePrice, line.gojekPrice)
        } else {
            lines.add(CartLine(product.id, product.name, product.price, 1, product.price, product.gojekPrice))
        }
        sharedCart.value = CartState.copy(state, lines)
    }
}
