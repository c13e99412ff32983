package app.catalog

internal suspend fun CatalogViewModel.refreshCatalog() {
    try {
        repository.fetchCatalogJob()
        val category = selectedCategory.value
        // A selected category missing from the fresh catalog falls back to "Semua", which is never
        // checked.
        if (category != "Semua" && !repository.categories.contains(category)) {
            selectedCategory.value = "Semua"
        }
        reloadCount.value = reloadCount.value + 1
    } catch (e: Exception) {
        // a failed refresh keeps the catalog that is already shown
    }
}
