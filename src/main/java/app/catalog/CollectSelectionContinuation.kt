package app.catalog

internal suspend fun CatalogFragment.collectSelection() {
    val model = viewModelOf()
    // Suspends until the flow completes or the coroutine is cancelled.
    model.cartState.collect { state ->
        renderCart(state)
    }
}
