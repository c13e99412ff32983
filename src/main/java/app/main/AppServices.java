/*
 * Bundles one reference to each shared store, database, network client, JSON adapter, sync
 * component, location provider, repository and importer, all fixed at construction as public final
 * fields. It also carries two callback fields that callers may reassign. Other classes reach these
 * through MainActivity.services. For example, ForegroundObserver reads sessionRepository,
 * locationProvider and connectivityMonitor from it.
 */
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
     * Created once when the class is initialised and shared by every caller, independent of any
     * AppServices instance.
     */
    public static final AppServicesFactory companion = new AppServicesFactory();
    /**
     * The service fields are final, so replacing one means building a new AppServices.
     */
    public final SettingsStore settings;
    public final PreferencesStore prefs;
    public final AppDatabase database;
    public final ApiService api;
    public final Moshi moshi;
    public final SaleSyncWorker saleSyncWorker;
    public final PingOutboxFlusher pingOutboxFlusher;
    public final SessionEventSyncer sessionEventSyncer;
    public final ConnectivityMonitor connectivityMonitor;
    public final LocationProvider locationProvider;
    public final SessionRepository sessionRepository;
    public final CatalogRepository catalogRepository;
    public final Importer importer;
    /** Replaceable callbacks, initialised with default lambdas. */
    public Function0<Unit> onRefresh;
    /**
     * Receives a String argument. Unlike the services, both callbacks are non-final, so a later
     * assignment replaces the handler for every reader of this instance.
     */
    public Function1<String, Unit> onError;

    /** Each argument is stored as given, with no null checks. */
    public AppServices(SettingsStore settingsStore, PreferencesStore preferencesStore, AppDatabase app_database, ApiService apiService, Moshi moshi, SaleSyncWorker saleSyncWorker, PingOutboxFlusher pingOutboxFlusher, SessionEventSyncer sessionEventSyncer, ConnectivityMonitor connectivityMonitor, LocationProvider locationProvider, SessionRepository sessionRepository, CatalogRepository catalogRepository, Importer importer) {
        this.settings = settingsStore;
        this.prefs = preferencesStore;
        this.database = app_database;
        this.api = apiService;
        this.moshi = moshi;
        this.saleSyncWorker = saleSyncWorker;
        this.pingOutboxFlusher = pingOutboxFlusher;
        this.sessionEventSyncer = sessionEventSyncer;
        this.connectivityMonitor = connectivityMonitor;
        this.locationProvider = locationProvider;
        this.sessionRepository = sessionRepository;
        this.catalogRepository = catalogRepository;
        this.importer = importer;
        // The callbacks are assigned after the services, so they are non-null once construction
        // finishes unless a caller later sets them to null.
        this.onRefresh = EmptyUnitLambda.EMPTY;
        this.onError = ErrorFunctions.NOOP_CONSUMER;
    }
}
