/*
 * While the scope is active, refreshes the top bar's clock, online flag and pending-sale count.
 * Every other field is copied unchanged.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal suspend fun TopBarViewModel.pollOutboxCount(scope: CoroutineScope) {
    val fmt = SimpleDateFormat("HH:mm", Locale("id", "ID"))
    while (scope.isActive) {
        // Suspends until the app is in the foreground, so nothing refreshes in the background.
        active.first { foreground -> foreground == true }
        val clockNow = fmt.format(Date())
        val onlineNow = connectivity.isOnline
        val pending = outboxDao.countAll()
        val s = uiState.value
        uiState.value = TopBarState(s.outletName, s.branchName, s.vendorName, s.vendorCode, clockNow, onlineNow, pending, s.lastSync)
        // The 15-second wait comes after each update, so a refresh happens as soon as the app
        // reaches the foreground.
        delay(15000L)
    }
}
