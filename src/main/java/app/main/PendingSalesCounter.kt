package app.main

internal class PendingSalesCounter(
    private val model: SaleOutboxViewModel,
) {
    suspend fun run() {
        val pending = model.outboxDao.countAll()
        // Copying keeps every other state field; only pendingCount is replaced.
        model.uiState.value = model.uiState.value.copy(pendingCount = pending)
    }
}
