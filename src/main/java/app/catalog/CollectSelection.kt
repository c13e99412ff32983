package app.catalog

internal suspend fun CatalogFragment.collectSelection() {
    val model = viewModelOf()
    // Suspends until the flow completes or the coroutine is cancelled.
    // CatalogCollector kind 2 draws the chip highlight.
    model.selectedCategory.collect(CatalogCollector(this, 2))
}
