package com.dorralin.core.crash

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** Runs in the ":crash" process and shows the crash summary that [app.handlers.CrashReporter] hands it. */
class CrashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("summary") })
    }
}
