package app.main;

import app.catalog.CatalogRepository;
import app.location.LocationProvider;
import app.seltaro.PreferencesStore;
import app.seltaro.SettingsStore;
import app.session.SessionRepository;
import app.sync.PingOutboxFlusher;
import app.sync.SaleSyncWorker;
import app.sync.SessionEventSyncer;
import app.sync.ConnectivityMonitor;
import com.dorralin.core.data.AppDatabase;
import com.dorralin.core.net.ApiService;
import com.squareup.moshi.Moshi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import webimport.Importer;

/** Holds the application's shared services. */
public final class AppServices {
    /**
     * A single shared instance, created when the class is first loaded.
     */
    public static final ApiClientFactory companion = new ApiClientFactory();
    public final SettingsStore settings;
    public final PreferencesStore prefs;
    public final AppDatabase database;
    public final ApiService api;
    public final Moshi moshi;
    public final SaleSyncWorker syncRepository;
    public final PingOutboxFlusher orderRepository;
    public final SessionEventSyncer menuRepository;
    public final ConnectivityMonitor connectivityMonitor;
    public final LocationProvider syncManager;
    public final SessionRepository sessionRepository;
    public final CatalogRepository printerService;
    public final Importer analytics;
    /** Replaceable callbacks, initialised with default lambdas. */
    public Function0<Unit> onRefresh;
    public Function1<String, Unit> onError;

    /**
     * Each argument is stored as given, with no null checks. Several field names differ from the
     * types they hold, for example saleSyncWorker goes into syncRepository and locationProvider
     * into syncManager.
     */
    public AppServices(SettingsStore settingsStore, PreferencesStore preferencesStore, AppDatabase app_database, ApiService apiService, Moshi moshi, SaleSyncWorker saleSyncWorker, PingOutboxFlusher pingOutboxFlusher, SessionEventSyncer sessionEventSyncer, ConnectivityMonitor connectivityMonitor, LocationProvider locationProvider, SessionRepository sessionRepository, CatalogRepository catalogRepository, Importer importer) {
        this.settings = settingsStore;
        this.prefs = preferencesStore;
        this.database = app_database;
        this.api = apiService;
        this.moshi = moshi;
        this.syncRepository = saleSyncWorker;
        this.orderRepository = pingOutboxFlusher;
        this.menuRepository = sessionEventSyncer;
        this.connectivityMonitor = connectivityMonitor;
        this.syncManager = locationProvider;
        this.sessionRepository = sessionRepository;
        this.printerService = catalogRepository;
        this.analytics = importer;
        // Both callbacks start with default lambdas, so they are set before anything reassigns
        // them.
        this.onRefresh = EmptyUnitLambda.EMPTY;
        this.onError = ErrorFunctions.NOOP_CONSUMER;
    }
}
