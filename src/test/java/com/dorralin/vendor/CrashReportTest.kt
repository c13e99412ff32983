package com.dorralin.vendor

import app.handlers.CrashReporter
import app.main.flushOutbox
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Crash reports kept while the server can't be reached go out when the app flushes its outbox. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorralin.vendor"], shadows = [StoredBaseUrl::class])
class CrashReportTest {
    private val server get() = StoredBaseUrl.server
    private val app = RuntimeEnvironment.getApplication() as VendorApplication

    @After fun stop() = StoredBaseUrl.stopServer()

    /** Keeps reports as the crash handler does when sending fails; holding the reporter's lock, so the start-up flush can't resend midway. */
    private fun keep(vararg messages: String) = synchronized(CrashReporter) {
        messages.forEach { m -> CrashReporter.saveReport(app, CrashReporter.buildReport(Thread.currentThread(), IllegalStateException(m))) }
    }

    @Test
    fun aKeptReportIsResentOnceWhenTheOutboxIsFlushed() = runBlocking {
        keep("boom")
        app.flushOutbox()
        app.flushOutbox()
        assertEquals(listOf("boom"), server.clientErrors().map { it["message"] })
    }

    @Test
    fun onlyTheNewestFiftyReportsAreKept() = runBlocking {
        keep(*Array(51) { "r$it" })
        app.flushOutbox()
        assertEquals((1..50).map { "r$it" }, server.clientErrors().map { it["message"] })
    }
}
