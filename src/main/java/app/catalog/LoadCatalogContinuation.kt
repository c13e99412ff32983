package app.catalog

import app.lifecycle.runWithLifecycle
import kotlinx.coroutines.launch

internal suspend fun CatalogFragment.loadCatalog() {
    val owner = viewLifecycleOwner
    // Each collector gets its own coroutine because collect suspends and would block the next.
    runWithLifecycle(owner) {
        launch { collectCategories() }
        launch { collectProducts() }
        launch { collectCart() }
        launch { collectSelection() }
    }
}
