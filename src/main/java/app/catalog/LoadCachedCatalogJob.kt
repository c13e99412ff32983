/*
 * On the IO dispatcher, applies the cached catalog JSON if one is stored, else does nothing.
 */
package app.catalog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CatalogRepository.loadCachedCatalogJob() = withContext(Dispatchers.IO) {
    val it = catalogDao.get()
    if (it == null) {
        return@withContext
    }
    applyCatalog(it.json)
}
