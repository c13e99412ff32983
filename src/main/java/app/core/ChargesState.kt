package app.core

import app.cart2.ChargesInput
import app.cart2.Discount
import app.cart2.NoDiscount
import app.catalog.CatalogRepository
import kotlinx.coroutines.flow.MutableStateFlow

/** The charges that price a sale (the catalog's service and PPN rates) and the discount chosen for it. */
class ChargesState(private val catalog: CatalogRepository) {
    val state = MutableStateFlow<Discount>(NoDiscount.INSTANCE)

    fun provideValue(): ChargesInput = catalog.charges
}
