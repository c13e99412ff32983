package app.catalog

/**
 * reloadCount is bumped even when no cached catalog exists, so products and categories are always
 * re-read once.
 */
internal suspend fun CatalogViewModel.loadCachedCatalog() {
    repository.loadCachedCatalogJob()
    reloadCount.value = reloadCount.value + 1
}
