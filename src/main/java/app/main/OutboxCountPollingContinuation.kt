package app.main

import app.ui.TopBarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal suspend fun TopBarViewModel.pollOutboxCount(scope: CoroutineScope) {
    // The format is 24-hour, for example "14:05".
    val fmt = SimpleDateFormat("HH:mm", Locale("id", "ID"))
    while (scope.isActive) {
        // Suspends until online is true, so nothing refreshes while offline.
        onlineFlow.first { online -> online == true }
        val clockNow = fmt.format(Date())
        val onlineNow = connectivity.isOnline
        val pending = outboxDao.countAll()
        _state.value = _state.value.copy(
            clock = clockNow,
            isConnected = onlineNow,
            pendingCount = pending
        )
        // Refreshes at most every 15 seconds while the scope is active.
        delay(15000L)
    }
}
