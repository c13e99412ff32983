package app.main

import app.jobs.BackgroundJobs
import com.dorralin.vendor.MainActivity

class ServiceShutdownAction(private val activity: MainActivity) {
    suspend operator fun invoke() = BackgroundJobs(activity.services).run()
}
