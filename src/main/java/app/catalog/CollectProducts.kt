package app.catalog

internal suspend fun CatalogFragment.collectProducts() {
    val model = viewModelOf()
    // Suspends until the flow completes or the coroutine is cancelled.
    // CatalogCollector kind 0 draws the product list.
    model.uiState.collect(CatalogCollector(this, 0))
}
