package app.main

import com.dorralin.vendor.MainActivity

class ServiceShutdownAction(private val activity: MainActivity) {
    suspend operator fun invoke() {
        // Each step has its own `runCatching`, so a failing sync never prevents the flush.
        runCatching {
            activity.services.syncRepository.launchSync()
        }
        runCatching {
            activity.services.orderRepository.flushWhenReady()
        }
    }
}
