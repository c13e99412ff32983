package com.dorralin.vendor

import android.app.Application
import app.main.AppServicesFactory
import app.main.AppServices
import app.main.flushOutbox
import app.main.initAppServices
import app.sync.FlushScheduler
import com.dorralin.core.sync.FlushWorker
import app.handlers.CrashReporter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import sync.SyncServices
import telemetry.Telemetry

class VendorApplication : Application() {

    lateinit var services: AppServices
        private set

    private val scope = CoroutineScope(Telemetry.scopeContext() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        // Install crash handler first — before anything that could throw
        CrashReporter.init(
            context = applicationContext,
            baseUrl = "https://console.kiosk.example",
            appName = "Example Kiosk",
            appVersion = "2.0.11",
        )

        // Skip service init in the :crash process.
        val isCrashProcess = runCatching {
            // The process name is the text before the first NUL in /proc/self/cmdline; an
            // unreadable file counts as not the crash process.
            File("/proc/self/cmdline").readText().substringBefore('\u0000').contains(":crash")
        }.getOrDefault(false)
        // From here on, services stays uninitialised and engineFactory stays null in this process.
        if (isCrashProcess) return

        services = AppServicesFactory.build(this, scope)
        // Blocks onCreate until settings load; the tenant is the stored business, and any failure
        // or no business yet falls back to the "system" tenant.
        val tenantId = runCatching { runBlocking { initAppServices()[services.settings.keyFor("business")] } }.getOrNull() ?: "system"
        Telemetry.identify(tenantId)
        // The lambda reads services when the worker calls it, so it must be installed only after
        // services is built.
        FlushWorker.engineFactory = {
            SyncServices(services.saleSyncWorker, services.pingOutboxFlusher, services.sessionEventSyncer)
        }
        // A failed upload pass is retried by the flush worker once a network is there.
        services.saleSyncWorker.reportError = { FlushScheduler.schedule(this, "dorralin_vendor_flush") }
        // Flush pending work on startup
        scope.launch(Dispatchers.IO) { flushOutbox() }
    }
}
