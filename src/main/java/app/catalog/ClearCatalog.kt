/*
 * Deletes the stored catalog and resets the repository's in-memory fields to the bundled defaults.
 * Clearing rawJson and catalog makes the next applyCatalog call parse its JSON again.
 */
package app.catalog

import app.cart2.ChargesInput

suspend fun clearCatalog(repository: CatalogRepository) {
    repository.catalogDao.clear()
    repository.products = CatalogData.products
    repository.categories = CatalogData.categories
    repository.hasProducts = false
    repository.charges = ChargesInput.DEFAULT
    repository.bankAccount = null
    repository.rawJson = null
    repository.catalog = null
}
