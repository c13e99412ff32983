package app.main

import com.dorralin.vendor.MainActivity

/** Memuat ulang katalog lalu, jika daring, menjalankan sinkronisasi outbox. */
suspend fun MainActivity.refreshCatalog() {
    catalogViewModel.refresh()
    // The catalog refresh always runs. The outbox sync is skipped while offline.
    if (services.connectivityMonitor.isOnline) {
        services.saleSyncWorker.launchSync()
    }
}
