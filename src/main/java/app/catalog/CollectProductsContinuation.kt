package app.catalog

internal suspend fun CatalogFragment.collectProducts() {
    val model = viewModelOf()
    // Suspends until the flow completes or the coroutine is cancelled.
    model.cartItems.collect { items ->
        renderProducts(items)
    }
}
