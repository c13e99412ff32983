package app.catalog

internal suspend fun CatalogFragment.collectCategories() {
    val model = viewModelOf()
    // Suspends until the flow completes or the coroutine is cancelled.
    model.uiState.collect { state ->
        renderCategories(state)
    }
}
