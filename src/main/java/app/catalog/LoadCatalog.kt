/*
 * Suspends until the fragment's view is destroyed. Each time the view reaches STARTED, it launches
 * the category, product, cart and selection collectors side by side, cancelling them on stop.
 */
package app.catalog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal suspend fun CatalogFragment.loadCatalog() {
    val owner = viewLifecycleOwner
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { collectCategories() }
        launch { collectProducts() }
        launch { collectCart() }
        launch { collectSelection() }
    }
}
