package app.catalog

/**
 * productCount is bumped even when no cached catalog exists, so products and categories are always
 * re-read once.
 */
internal suspend fun CatalogViewModel.productCountJob() {
    repository.loadCachedCatalogJob()
    productCount.value = productCount.value + 1
}
