package app.catalog

internal suspend fun CatalogFragment.collectCart() {
    val model = viewModelOf()
    // Suspends until the flow completes or the coroutine is cancelled.
    // CatalogCollector kind 3 draws the products' quantity badges.
    model.cartState.collect(CatalogCollector(this, 3))
}
