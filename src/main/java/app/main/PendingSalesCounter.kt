/*
 * Counts all outbox entries and writes that count into the top bar state, carrying over the
 * current state's other fields.
 */
package app.main

internal class PendingSalesCounter(
    private val model: TopBarViewModel,
) {
    suspend fun run() {
        val pending = model.outboxDao.countAll()
        val s = model.uiState.value
        model.uiState.value = TopBarState(s.outletName, s.branchName, s.vendorName, s.vendorCode, s.clock, s.isConnected, pending, s.lastSync)
    }
}
