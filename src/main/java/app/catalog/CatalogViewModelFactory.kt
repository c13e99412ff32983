package app.catalog

object CatalogViewModelFactory {
    /**
     * Creates a new fragment on every call; nothing is cached.
     */
    fun newInstance(): CatalogFragment = CatalogFragment()
}
