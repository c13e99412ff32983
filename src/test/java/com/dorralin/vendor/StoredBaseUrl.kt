package com.dorralin.vendor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.handlers.CrashReporter
import app.main.AppFlavor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import stubs.BackendStub

/**
 * Stores the base URL setting just before the manifest's application starts, as a previous run would have.
 * Each test gets its own stub [server], started with the application; [stopServer] ends it after the test.
 */
@Implements(VendorApplication::class)
class StoredBaseUrl : ShadowApplication() {
    @RealObject lateinit var app: VendorApplication

    @Implementation
    protected fun onCreate() {
        val flavor = AppFlavor.config
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
            app.preferencesDataStoreFile(flavor.storagePrefix)
        }
        runBlocking {
            store.edit { it[stringPreferencesKey(flavor.apiOverrideKey)] = server.baseUrl() }
            job.cancelAndJoin()
        }
        // WorkManager is there before the application, as the manifest's startup provider makes it, with
        // its default configuration; it replaces the one of an earlier test, kept once per process.
        val config = Configuration.Builder().build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        // The device's network is validated too, as WorkManager's network constraint asks.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        connectivity.activeNetwork?.let { network ->
            val capabilities = connectivity.getNetworkCapabilities(network) ?: ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        }
        reflector(Start::class.java, app).onCreate()
        // Any crash report of this run goes to the stub, not the address the app is built with.
        CrashReporter.baseUrl = server.baseUrl().trimEnd('/')
    }

    @ForType(VendorApplication::class)
    interface Start {
        @Direct fun onCreate()
    }

    companion object {
        private var current: BackendStub? = null
        val server: BackendStub get() = current ?: BackendStub.start(0).also { current = it }

        fun stopServer() {
            current?.stop()
            current = null
        }
    }
}
