package app.catalog

internal suspend fun CatalogFragment.collectCategories() {
    val model = viewModelOf()
    // Suspends until the flow completes or the coroutine is cancelled.
    // CatalogCollector kind 1 draws the category chips.
    model.categories.collect(CatalogCollector(this, 1))
}
