package app.catalog

internal suspend fun CatalogFragment.collectCart() {
    val model = viewModelOf()
    // Suspends until the flow completes or the coroutine is cancelled.
    model.selectedCategory.collect { category ->
        renderSelection(category)
    }
}
