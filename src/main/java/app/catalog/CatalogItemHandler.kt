/*
 * Click callback for catalog items. Kind 0 casts its argument to a category name and selects it in
 * the view model, and any other kind casts it to a product and adds it to the cart.
 */
package app.catalog

import com.dorralin.core.net.model.CatalogProduct

class CatalogItemHandler(
    private val fragment: CatalogFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        if (kind == 0) {
            val category = p1 as String
            fragment.viewModelOf().selectedCategory.value = category
        } else {
            val product = p1 as CatalogProduct
            fragment.viewModelOf().addToCart(product)
        }
    }
}
