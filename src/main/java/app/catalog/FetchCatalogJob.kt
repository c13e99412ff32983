/*
 * On the IO dispatcher, fetches the catalog from the API, caches it as JSON with a fetch
 * timestamp, applies that same JSON to the repository, then returns the response.
 */
package app.catalog

import com.dorralin.core.data.entity.CatalogCacheEntity
import com.dorralin.core.net.model.CatalogResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CatalogRepository.fetchCatalogJob(): CatalogResponse = withContext(Dispatchers.IO) {
    val response = apiService.getCatalog()
    val json = moshi.adapter(CatalogResponse::class.java).toJson(response)
    val cacheEntity = CatalogCacheEntity(json = json, fetchedAt = System.currentTimeMillis())
    catalogDao.upsert(cacheEntity)
    applyCatalog(json)
    response
}
