/*
 * Invoking it builds BackgroundJobs from the activity's services and runs them.
 */
package app.main

import app.jobs.BackgroundJobs
import com.dorralin.vendor.MainActivity

class BackgroundUploadAction(private val activity: MainActivity) {
    suspend operator fun invoke() = BackgroundJobs(activity.services).run()
}
