/*
 * Suspends the caller until backgroundBlock finishes on Dispatchers.IO, given jobs built over the
 * activity's services and a MainActivityAction created with argument 9.
 */
package app.main

import app.jobs.BackgroundJobs
import app.work.backgroundBlock
import com.dorralin.vendor.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundStartAction(private val activity: MainActivity) {
    suspend operator fun invoke() {
        val services = activity.services
        val jobs = BackgroundJobs(services)
        val action = MainActivityAction(activity, 9)
        withContext(Dispatchers.IO) { backgroundBlock(jobs, action) }
    }
}
