package app.work

import app.jobs.BackgroundJobs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [jobs], then [action] on the main thread, where the screen it changes lives. */
suspend fun backgroundBlock(jobs: BackgroundJobs, action: () -> Any?) {
    jobs.run()
    withContext(Dispatchers.Main) { action() }
}
