/*
 * Syncs the catalog from local data on the IO dispatcher. runCatching discards any failure, so
 * callers never see one.
 */
package app.main

import app.catalog.CatalogRepository
import com.dorralin.vendor.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.syncCatalogInBackground() {
    runCatching {
        val repo: CatalogRepository = services.catalogRepository
        withContext(Dispatchers.IO) {
            repo.syncFromLocal()
        }
    }
}
