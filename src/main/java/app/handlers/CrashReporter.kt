package app.handlers

import android.content.Context
import android.content.Intent
import android.os.Build
import com.dorralin.core.crash.CrashActivity
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Crash reporter.
 *
 * Builds JSON crash reports, POSTs them to `POST /api/client-error` under
 * [baseUrl] and keeps undeliverable reports in the local JSONL file
 * [PENDING_FILE] (at most [MAX_PENDING] entries) so they can be resent later.
 * It can also start [CrashActivity] with a short crash summary.
 *
 * The POST is a bare HttpURLConnection on the calling thread with 5 s connect
 * and read timeouts.
 */
object CrashReporter {

    /**
     * Reports are stored one JSON object per line; blank lines are skipped when reading back.
     */
    private const val PENDING_FILE = "crash-reports.jsonl"
    private const val MAX_PENDING = 50
    private const val MAX_STACK_CHARS = 8_000

    @Volatile var enabled = false
    var appContext: Context? = null
    var baseUrl: String = ""
    var appName: String = ""
    var appVersion: String = ""

    /**
     * Sets the report fields and installs the handler for uncaught exceptions: it sends the report,
     * keeps it pending when that fails, opens [CrashActivity], then hands over to the handler
     * installed before.
     */
    fun init(context: Context, baseUrl: String, appName: String, appVersion: String) {
        appContext = context
        this.baseUrl = baseUrl
        this.appName = appName
        this.appVersion = appVersion
        enabled = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            if (enabled) runCatching {
                val report = buildReport(thread, throwable)
                if (!sendReport(report.toString())) saveReport(context, report)
                launchCrashActivity(context, throwable)
            }
            previous?.uncaughtException(thread, throwable)
        }
    }

    /**
     * Re-POST any reports that previously failed to send.
     * Only removes entries the server accepted.
     */
    @Synchronized
    fun resendPendingReports(ctx: Context) {
        val file = File(ctx.filesDir, PENDING_FILE)
        if (!file.exists()) return
        // A failed read counts as no entries, which also leads to the file being deleted below.
        val lines = runCatching { file.readLines() }.getOrDefault(emptyList())
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        if (lines.isEmpty()) {
            runCatching { file.delete() }
            return
        }
        // Each line is sent on its own, in order. A throw counts as not sent, so that line stays
        // pending.
        val stillPending = lines.filterNot { line ->
            runCatching { sendReport(line) }.getOrDefault(false)
        }
        runCatching {
            if (stillPending.isEmpty()) {
                file.delete()
            } else {
                // Only the undelivered lines are written back, still in their original order.
                file.writeText(stillPending.joinToString("\n"))
            }
        }
    }

    fun buildReport(
        thread: Thread,
        throwable: Throwable,
    ): JSONObject {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        var stack = sw.toString()
        // For example, a 10,000-char trace keeps its first 8,000 chars plus the marker.
        if (stack.length > MAX_STACK_CHARS) {
            stack = stack.substring(0, MAX_STACK_CHARS) + "\n…(truncated)"
        }
        return JSONObject().apply {
            put("app", appName)
            put("version", appVersion)
            put("device", "${Build.MANUFACTURER} ${Build.MODEL}")
            put("android", "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
            put("thread", thread.name)
            // Capped at 500 chars. A null message falls back to the exception's simple class name.
            put("message", (throwable.message ?: throwable.javaClass.simpleName).take(500))
            put("stack", stack)
            put("at", System.currentTimeMillis())
        }
    }

    /**
     * Start [CrashActivity] with a short crash summary in a new, cleared task
     * ([Intent.FLAG_ACTIVITY_NEW_TASK] is needed outside an Activity context).
     */
    fun launchCrashActivity(ctx: Context, throwable: Throwable) {
        // A null message leaves the text after the colon empty, and the whole summary is capped at
        // 300 chars.
        val summary = "${throwable.javaClass.simpleName}: ${(throwable.message ?: "")}"
            .take(300)
        val intent = Intent(ctx, CrashActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            putExtra("summary", summary)
        }
        ctx.startActivity(intent)
    }

    fun sendReport(json: String): Boolean {
        val endpoint = baseUrl
        // With no base URL set, no connection is made and the report counts as undelivered.
        if (endpoint.isEmpty()) return false
        val url = URL("$endpoint/api/client-error")
        val conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 5_000
            readTimeout = 5_000
            doOutput = true
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
        }
        return try {
            conn.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            val code = conn.responseCode
            // Only a 2xx status counts as delivered. Any other code keeps the report pending.
            code in 200..299
        } catch (_: Throwable) {
            false
        } finally {
            runCatching { conn.disconnect() }
        }
    }

    /**
     * This shares the object's monitor with resendPendingReports, so the two never interleave
     * their edits of the file.
     */
    @Synchronized
    fun saveReport(ctx: Context, report: JSONObject) {
        // Any read or write failure here drops the report without notice.
        runCatching {
            val file = File(ctx.filesDir, PENDING_FILE)
            val existing = if (file.exists())
                file.readLines().toMutableList()
            else
                mutableListOf<String>()
            existing.add(report.toString())
            // Drop oldest entries once we hit the cap.
            while (existing.size > MAX_PENDING) existing.removeAt(0)
            file.writeText(existing.joinToString("\n"))
        }
    }
}
