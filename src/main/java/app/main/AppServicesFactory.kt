/*
 * Builds the app's service graph in one pass: settings and preference stores, the database, an
 * OkHttp client with auth and error interceptors and a disk cache, and a Retrofit API service. The
 * sale worker, ping flusher and session syncer are built before the ConnectivityMonitor and before
 * AppServices exists, so they reach both through one-slot arrays that are filled later. Until then
 * their online checks return false and the session reload does nothing. The monitor's online flag
 * is seeded from the active network and then left to a registered network callback. The finished
 * AppServices is put into its slot just before it is returned.
 */
package app.main

import android.app.Application
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.database.DatabaseFactory
import com.dorralin.core.net.ApiService
import app.net.AuthInterceptor
import app.net.ApiErrorInterceptor
import app.seltaro.PreferencesStore
import app.seltaro.SettingsStore
import app.catalog.CatalogRepository
import app.location.LocationProvider
import app.session.SessionRepository
import app.sync.PingOutboxFlusher
import app.sync.SaleSyncWorker
import app.sync.SessionEventSyncer
import app.sync.ConnectivityMonitor
import app.webimport.ImportContext
import webimport.Importer
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class AppServicesFactory {
    companion object {
        fun build(app: Application, appScope: CoroutineScope): AppServices {
            val flavor = AppFlavor.config
            val settings = SettingsStore(app, flavor.storagePrefix)
            val prefs = PreferencesStore(app, flavor.storagePrefix)
            val database = DatabaseFactory.buildFor(app, "dorralin_vendor.db")
            val moshi = Moshi.Builder().build()
            val cacheDir = app.cacheDir 
            val apiMoshi = Moshi.Builder().build()
            // OkHttp does not retry failed connections here, the auth interceptor reads the access
            // token on every request, so a new login applies without rebuilding, and the cache
            // holds up to 10L shl 20 bytes, which is 10 MiB.
            val okHttp = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(AuthInterceptor { prefs.accessToken })
                .addInterceptor(ApiErrorInterceptor(apiMoshi))
                .apply { if (cacheDir != null) cache(Cache(File(cacheDir, "http_cache"), 10L shl 20)) }
                .build()
            // A stored base URL wins; otherwise the flavor's default, then the built-in fallback.
            val base = settings.readBlocking(flavor.apiOverrideKey).orEmpty()
                .trim()
                .trimEnd('/')
                .ifEmpty { flavor.defaultBaseUrl ?: "https://dashboard.example" }
                .let { if (it.endsWith("/")) it else "$it/" }
            val api = Retrofit.Builder()
                .baseUrl(base)
                .client(okHttp)
                .addConverterFactory(MoshiConverterFactory.create(apiMoshi))
                .build()
                .create(ApiService::class.java)
            // Filled in further down; lets components built earlier reach objects created later.
            val syncHolders = arrayOfNulls<ConnectivityMonitor>(1)
            // The slot stays null until the return statement fills it, so lambdas that read it
            // must tolerate null.
            val appServicesHolder = arrayOfNulls<AppServices>(1)
            // The worker counts as logged in only when the token is neither null nor empty, and
            // each sync time goes to settings through LastSyncRecorder.
            val saleOutboxWorker = SaleSyncWorker(
                dao = database.getSaleOutboxDao(),
                api = api,
                cfg = flavor,
                moshi = moshi,
                isLoggedIn = { !prefs.accessToken.isNullOrEmpty() },
                isNetworkAvailable = OnlineFlagSupplier(syncHolders, 1),
                businessIdProvider = BusinessIdReader(settings),
                stampLastSync = LastSyncRecorder(settings),
            )
            // The token is passed as a lambda, so each flush sees the current value rather than
            // the one held at startup.
            val pingOutboxFlusher = PingOutboxFlusher(
                pingDao = database.getPingOutboxDao(),
                api = api,
                accessToken = { prefs.accessToken },
                isOnline = OnlineFlagSupplier(syncHolders, 2),
            )
            // The syncer is handed the same ping flusher as AppServices, so pings and session
            // events share one outbox.
            val sessionSyncer = SessionEventSyncer(
                evtDao = database.getSessionEventDao(),
                vsessionDao = database.getVendorSessionDao(),
                apiService = api,
                moshi = moshi,
                pingOutboxFlusher = pingOutboxFlusher,
                accessToken = { prefs.accessToken },
                isOnline = OnlineFlagSupplier(syncHolders, 0),
                // A session the server opened is read back, so the current session carries its
                // server id.
                onSessionStarted = { appScope.launch { appServicesHolder[0]?.sessionRepository?.loadSession() } },
            )
            val locationProvider = LocationProvider(app)
            val sessionRepo = SessionRepository(database.getVendorSessionDao(), moshi, appScope)
            val catalogRepo = CatalogRepository(database.getCatalogDao(), api, moshi)
            // AppServices is passed as a provider because it does not exist yet; the lambda
            // resolves it from the holder when it is called.
            val connectivityMonitor = ConnectivityMonitor(
                app, appScope, saleOutboxWorker, pingOutboxFlusher, sessionSyncer,
                { appServicesHolder[0] },
                accessTokenProvider = { prefs.accessToken }
            )
            // From here on, every OnlineFlagSupplier sees this monitor instead of null.
            syncHolders[0] = connectivityMonitor
            val connectivityManager = connectivityMonitor.connectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            // The device counts as online only when an active network exists and reports internet
            // capability; missing capabilities count as offline.
            val isConnected = activeNetwork != null && connectivityManager.getNetworkCapabilities(activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            connectivityMonitor.isOnline = isConnected
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            // If registration throws, the error is dropped and isOnline keeps the value seeded
            // above.
            try {
                connectivityMonitor.connectivityManager.registerNetworkCallback(networkRequest, connectivityMonitor.networkCallback)
            } catch (ignored: Exception) {}
            val importContext = ImportContext(
                flavor.storagePrefix, moshi, prefs, settings,
                database.getSaleOutboxDao(), database.getPingOutboxDao(), database.getSessionEventDao(),
                database.getCatalogDao(), database.getShiftDao(), database.getVendorSessionDao()
            )
            val importer = Importer(app, settings, importContext)
            // Filling the holder here makes the deferred session reload and the monitor's services
            // provider live.
            return AppServices(
                settings, prefs, database, api, moshi, saleOutboxWorker, pingOutboxFlusher,
                sessionSyncer, connectivityMonitor, locationProvider, sessionRepo, catalogRepo, importer
            ).also { appServicesHolder[0] = it }
        }
    }
}
