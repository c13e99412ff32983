/*
 * Emits the repository's categories once, or an empty list when it has no products.
 */
package app.catalog

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CatalogViewModel.categoryListCollector(collector: FlowCollector<List<String>>) {
    val categories = if (repository.hasProducts) repository.categories else emptyList()
    collector.emit(categories)
}
