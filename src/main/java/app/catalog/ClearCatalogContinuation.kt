package app.catalog

import app.cart2.ChargesInput

/**
 * Resets to bundled defaults; qris and qrisMode keep their values.
 */
suspend fun clearCatalog(repository: CatalogRepository) {
    repository.catalogDao.clear()
    repository.products = CatalogData.PRODUCTS
    repository.categories = CatalogData.CATEGORIES
    repository.hasProducts = false
    repository.charges = ChargesInput.NONE
    repository.bankAccount = null
    repository.rawJson = null
    repository.catalog = null
}
