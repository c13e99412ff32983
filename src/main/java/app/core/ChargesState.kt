package app.core

import app.cart2.ChargesInput
import app.cart2.Discount
import app.cart2.NoDiscount
import app.catalog.CatalogRepository
import kotlinx.coroutines.flow.MutableStateFlow

/** The charges that price a sale (the catalog's service and PPN rates) and the discount chosen for it. */
class ChargesState(private val catalog: CatalogRepository) {
    val discount = MutableStateFlow<Discount>(NoDiscount.INSTANCE)

    fun charges(): ChargesInput = catalog.charges
}
