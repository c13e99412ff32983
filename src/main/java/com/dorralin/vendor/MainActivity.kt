/*
 * Runs the whole vendor app in one activity. attachBaseContext applies the stored theme and text
 * scale before any view exists. onCreate builds the view models from the AppServices container and
 * subscribes to the auth, top-bar, session, checkout and cart flows, which redraw the top bar, the
 * summary card and the cart bar. Tab changes go through showTab, which reuses fragments tagged
 * "tab_<id>" and records currentTabId. updateCartBarVisibility and the top-bar title both read
 * that field, so it must stay in step with the fragment actually shown.
 */
package com.dorralin.vendor

import android.Manifest
import android.content.Context
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import callback.CallbackHolder

import app.camera.PaySheetHost
import app.cart.CartViewModel

import app.catalog.CatalogViewModel
import app.catalog.CatalogFragmentFactory
import app.checkout.CheckoutEvent
import app.checkout.FinishSaleViewModel
import app.checkout.SaleInProgress
import app.core.ChargesState

import com.dorralin.vendor.v2.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import com.dorralin.vendor.v2.databinding.ActivityMainBinding

import events.AppEvents

import app.history.HistoryFragment
import app.history.HistoryHost
import app.history.SaleHistoryRepository

import fontscale.FontScaler
import fontscale.Tab

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import app.cart2.CartState
import app.main.startup
import app.cart2.Totals

import more.MoreFragment
import more.MoreHost

import navigation.TabController

import selling.SellingStep

import app.session.SessionFactory
import app.session.MainScreen
import androidx.datastore.core.UiStateCollector
import fontscale.HideTabs
import fontscale.ShowTabs
import app.session.SessionHost
import app.session.SessionState

import com.dorralin.vendor.gps.LocationForegroundService

import app.core.applyThemeMode
import app.main.AppServices
import app.main.AuthViewModel
import app.main.ThemeChangeAction
import app.main.TextSizeSaveAction
import app.main.ForegroundObserver
import app.main.ReceiptEventHandler
import app.main.VendorViewModelFactory
import app.main.MainActivityAction
import app.main.observeVendorState
import app.main.RefreshDataEffect
import app.main.ReloadDataEffect
import app.main.SummaryRenderer
import app.main.TopBarRenderer
import app.main.TopBarViewModel
import app.main.TopBarState

import signin.SignInController

import theme.ThemeModeCache
import theme.ThemeModeSource

import transaction.TransactionFragment
import transaction.TransactionViewModel

/**
 * Single activity of the vendor app: hosts the sign-in screen and the tabbed selling shell.
 */
class MainActivity :
    AppCompatActivity(),
    ThemeModeSource,
    SessionHost,
    MoreHost,
    HistoryHost,
    PaySheetHost {
    var lastUpdateTime: Long = ZERO_VALUE.toLong()
    /**
     * Starting cart flow. onCreate replaces it with the CartViewModel's flow, so only code that
     * reads it before that swap sees this instance.
     */
    var cartState: MutableStateFlow<CartState> = MutableStateFlow(CartState(null, null, 7))
    /**
     * onCreate sets its callback to redraw the cart bar for this activity.
     */
    val callbackHolder: CallbackHolder = CallbackHolder()
    val tabController: TabController = TabController()
    /**
     * showTab hides only the fragments tagged from these ids, so a tab whose id is missing here
     * would stay visible under the others.
     */
    val tabIds: List<Int> =
        listOf(
            R.id.nav_transaksi,
            R.id.nav_sesi,
            R.id.nav_riwayat,
            R.id.nav_lainnya,
        )
    /**
     * Restored from the "vendor.currentTabId" entry of the saved state in onCreate, and written by
     * showTab once its fragment transaction commits.
     */
    var currentTabId: Int = R.id.nav_transaksi
    lateinit var binding: ActivityMainBinding
    lateinit var services: AppServices
    lateinit var authViewModel: AuthViewModel
    lateinit var topBarViewModel: TopBarViewModel
    lateinit var transactionViewModel: TransactionViewModel
    lateinit var cartViewModel: CartViewModel
    lateinit var finishSaleViewModel: FinishSaleViewModel
    lateinit var catalogViewModel: CatalogViewModel
    lateinit var saleHistoryRepository: SaleHistoryRepository
    var foregroundObserver: ForegroundObserver? = null
    /**
     * Lazy because services is assigned only in attachBaseContext, so the first read must come
     * after that call.
     */
    val chargesState by lazy { ChargesState(services.catalogRepository) }

    /** Asks for what route recording needs; the service then starts if a location grant is held. */
    val routePermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        LocationForegroundService.start(this)
    }

    /**
     * A new factory is built on each call, so each ViewModelProvider(this) gets whichever
     * cartState the field holds at that moment.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        VendorViewModelFactory(services, cartState, chargesState)

    // The stored theme mode and text size ("besar" is 1.15 times the device's font scale) apply from the start.
    override fun attachBaseContext(newBase: Context) {
        // Assigned here, ahead of onCreate, because themeMode and the settings read below need the
        // container before the base context is wrapped.
        services = (newBase.applicationContext as VendorApplication).services
        applyThemeMode(themeMode())
        val large = services.settings.readBlocking(services.settings.textKey.name) == "besar"
        // Any stored value other than "besar", including none, leaves the scale at 1.
        super.attachBaseContext(FontScaler.wrap(newBase, if (large) 1.15f else 1f))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first launch there is no saved state, so the transaction tab is used.
        currentTabId = savedInstanceState?.getInt("vendor.currentTabId", R.id.nav_transaksi)
            ?: R.id.nav_transaksi
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val app = application as VendorApplication
        services = app.services

        // Any holder of callbackHolder can trigger a full cart-bar redraw, covering both the count
        // and the total.
        callbackHolder.callback = { updateCartBar(this) }

        services.onRefresh = { updateCartBarVisibility() }

        // Non-ViewModel dependencies are constructed directly from the service container.
        authViewModel =
            AuthViewModel(
                services.api,
                services.settings,
                services.prefs,
                services.database.getCatalogDao(),
                services.saleSyncWorker,
                tabController,
                services.moshi,
            )
        // Built directly like AuthViewModel, so a new instance is made on each onCreate and its
        // state does not outlive a recreation.
        topBarViewModel =
            TopBarViewModel(services.settings, services.database.getSaleOutboxDao(), services.connectivityMonitor, services.moshi)
        // These come through ViewModelProvider and survive a recreation of the activity.
        transactionViewModel = ViewModelProvider(this)[TransactionViewModel::class.java]
        cartViewModel = ViewModelProvider(this)[CartViewModel::class.java]
        // A view model kept from before a recreation keeps its cart, which this activity and the
        // view models made after it then share.
        cartState = cartViewModel.cartState
        finishSaleViewModel = ViewModelProvider(this)[FinishSaleViewModel::class.java]
        catalogViewModel = ViewModelProvider(this)[CatalogViewModel::class.java]
        saleHistoryRepository = SaleHistoryRepository(services.database.getSaleHistoryDao())

        services.onError = { updateCartBarVisibility() }
        lifecycleScope.launch {
            // Binding and view models exist by this point, which showTab needs for the title and
            // the cart bar.
            showTab(currentTabId)
        }
        lifecycleScope.launch {
            updateCartBar(this@MainActivity)
        }
        // Each auth state change rechecks whether the cart bar may show.
        authViewModel.state.onEach { updateCartBarVisibility() }.launchIn(lifecycleScope)
        // The renderer draws the whole bar first; the title and subtitle below then override its own.
        @Suppress("UNCHECKED_CAST")
        val topBarRenderer = TopBarRenderer(this, null) as suspend (TopBarState) -> Unit
        topBarViewModel.uiState.onEach(topBarRenderer).onEach {
            binding.tvTopOutlet.text =
                when (currentTabId) {
                    R.id.nav_sesi -> "Sesi"
                    R.id.nav_riwayat -> "Riwayat"
                    R.id.nav_lainnya -> "Lainnya"
                    else -> topBarTitle
                }
            binding.tvSessionTotals.text = topBarSubtitle
        }.launchIn(lifecycleScope)
        // The summary card shows the open session's place and totals on the catalog.
        @Suppress("UNCHECKED_CAST")
        val summaryRenderer = SummaryRenderer(this, null) as suspend (SessionState?) -> Unit
        services.sessionRepository.flow.onEach(summaryRenderer).onEach { updateCartBarVisibility() }.launchIn(lifecycleScope)
        // Route recording follows the session: a server-backed one asks for its permissions and
        // starts the service, and once it is closed the service stops.
        services.sessionRepository.flow.map { it?.serverBacked }.distinctUntilChanged().onEach { serverBacked ->
            if (serverBacked == true) {
                routePermissions.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS))
            }
            // Only a null value, meaning no session, stops the service.
            if (serverBacked == null) LocationForegroundService.stop(this)
        }.launchIn(lifecycleScope)
        @Suppress("UNCHECKED_CAST")
        val receiptEvents = ReceiptEventHandler(this, null) as suspend (CheckoutEvent) -> Unit
        // After each checkout event the cart count and total are redrawn, since a finished sale
        // changes the cart.
        finishSaleViewModel.events.onEach(receiptEvents).onEach { updateCartBar(this@MainActivity) }.launchIn(lifecycleScope)
        AppEvents.events.onEach { updateCartBarVisibility() }.launchIn(lifecycleScope)

        val signInContainer = binding.containerSignIn
        // Once signed in, the catalog is fetched with the new token.
        val signIn = SignInController(signInContainer, authViewModel) {
            showTab(currentTabId)
            catalogViewModel.refresh()
        }
        val codeInput = signInContainer.findViewById<TextInputEditText>(R.id.etCode)
        // If the layout has no code field, none of the sign-in buttons get listeners.
        if (codeInput != null) {
            val pairButton = signInContainer.findViewById<MaterialButton>(R.id.btnPair)
            val skipOfflineButton = signInContainer.findViewById<MaterialButton>(R.id.btnSkipOffline)
            pairButton?.setOnClickListener { signIn.pair(codeInput.text.toString()) }
            val googleSignInButton = signInContainer.findViewById<MaterialButton>(R.id.btnGoogleSignIn)
            googleSignInButton?.setOnClickListener { signIn.signInWithGoogle(codeInput) }
            skipOfflineButton?.setOnClickListener { signIn.skipOffline() }
            // Any editor action, not only "done", submits the code, and returning true consumes
            // it.
            codeInput.setOnEditorActionListener { _, _, _ ->
                signIn.pair(codeInput.text.toString())
                true
            }
            // Any edit to the code clears the shown error.
            codeInput.doAfterTextChanged { signIn.clearError() }
        }

        binding.bottomNav.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            // Returning true lets the bottom bar mark the item as selected.
            true
        }
        binding.cartBar.setOnClickListener {
            // Nothing happens if the transaction tab has not been added yet, because the lookup
            // returns null.
            val transactionFragment = supportFragmentManager.findFragmentByTag("tab_${R.id.nav_transaksi}")
            if (transactionFragment is TransactionFragment) {
                transactionFragment.openCartFromTab()
            }
        }
        // Every cart emission and every totals emission runs its effect for the life of this
        // activity.
        cartViewModel.cart.onEach(RefreshDataEffect(this, null) as suspend (CartState) -> Unit).launchIn(lifecycleScope)
        cartViewModel.totals.onEach(ReloadDataEffect(this, null) as suspend (Totals) -> Unit).launchIn(lifecycleScope)

        // Registered on the process-wide lifecycle, which outlives the activity, so onDestroy must
        // remove it.
        val observer = ForegroundObserver(this)
        foregroundObserver = observer
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)

        authViewModel.events.onEach { updateCartBarVisibility() }.launchIn(lifecycleScope)
        // What startup decides draws the whole screen: loading until then, the session gate while
        // the tabs are hidden, the tabs otherwise.
        lifecycleScope.launch {
            // Any shell state other than null and HideTabs, ShowTabs included, maps to
            // MainScreen.C.
            tabController.shellState.map { if (it == null) MainScreen.A else if (it == HideTabs) MainScreen.B else MainScreen.C }
                .collect(UiStateCollector(1, this@MainActivity))
        }
        lifecycleScope.launch { startup() }
        lifecycleScope.launch { observeVendorState() }
    }

    override fun onDestroy() {
        foregroundObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        foregroundObserver = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate, or the tab resets to the transaction tab
        // after recreation.
        outState.putInt("vendor.currentTabId", currentTabId)
    }

    // Hides every tab fragment, adds the selected one on first use, then shows it.
    fun showTab(tabId: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        tabIds.forEach { id ->
            val frag = fm.findFragmentByTag("tab_$id")
            if (frag != null) {
                transaction.hide(frag)
            }
        }
        // For example, the first switch from transaksi to riwayat hides transaksi, creates a
        // HistoryFragment tagged with the riwayat id, then adds and shows it. A later switch back
        // finds the existing tagged fragment and only shows it.
        var target = fm.findFragmentByTag("tab_$tabId")
        if (target == null) {
            target = when (tabId) {
                R.id.nav_sesi -> SessionFactory.newInstance()
                R.id.nav_riwayat -> HistoryFragment()
                R.id.nav_lainnya -> MoreFragment()
                else -> CatalogFragmentFactory.newInstance()
            }
            transaction.add(
                R.id.tabContent,
                target,
                "tab_$tabId",
            )
        }
        transaction.show(target)
        // Commits synchronously, so later findFragmentByTag calls see the change. Allowing state
        // loss keeps the commit from throwing after onSaveInstanceState.
        transaction.commitNowAllowingStateLoss()
        // Set only after the commit, so updateCartBarVisibility below checks the tab now shown.
        currentTabId = tabId
        binding.tvTopOutlet.text = when (tabId) {
            R.id.nav_sesi -> "Sesi"
            R.id.nav_riwayat -> "Riwayat"
            R.id.nav_lainnya -> "Lainnya"
            else -> topBarTitle
        }
        updateCartBarVisibility()
    }

    // The cart bar is only shown on the transaction tab while the catalog step is active and the cart has items.
    fun updateCartBarVisibility() {
        // For example, on the history tab with items in the cart the bar is hidden, and it shows
        // again on return only if the selling step is still CATALOG.
        val showBar =
            currentTabId == R.id.nav_transaksi &&
                tabController.state.value == SellingStep.CATALOG &&
                cartViewModel.cart.value.lines.isNotEmpty()
        binding.cartBar.isVisible = showBar
    }

    companion object {
        const val ZERO_VALUE = 0

        @JvmStatic
        fun updateCartBar(activity: MainActivity) {
            val cart = activity.cartViewModel.cart.value
            // Counts units, not lines: two lines with qty 2 and 3 show "5 Item".
            val count = cart.lines.sumOf { it.qty }
            activity.binding.tvCartBarCount.text = "$count Item"
            val formatted = formatRupiah(activity.cartViewModel.totals.value.total)
            activity.binding.tvCartBarTotal.text = formatted
            activity.updateCartBarVisibility()
        }

        @JvmStatic
        fun formatRupiah(n: Long): String {
            // Grouping follows the default locale. Where that locale groups with commas, 1250000
            // becomes "1,250,000" and then "Rp 1.250.000".
            val formatted = String.format("%,d", n).replace(',', '.')
            return "Rp $formatted"
        }
    }

    // Uses the cached value when present; otherwise reads it blocking and falls back to "system".
    override fun themeMode(): String {
        val cached = ThemeModeCache.mode
        if (cached != null) {
            return cached
        }
        // Blocks the calling thread until the read finishes, and any exception gives "system".
        return runCatching { runBlocking { services.settings.getTheme() } }.getOrDefault("system")
    }

    /**
     * An empty outlet name falls back to the app name.
     */
    val topBarTitle: String get() = topBarViewModel.uiState.value.outletName.ifEmpty { getString(R.string.app_name) }

    val topBarSubtitle: String
        get() {
            val ui = topBarViewModel.uiState.value
            // Blank parts are dropped. "Pasar" with a blank end gives "Pasar", and two filled
            // parts are joined as "A · B".
            return listOf(ui.subtitleStart, ui.subtitleEnd).filter { it.isNotBlank() }.joinToString(" \u00b7 ")
        }

    /** Brings up the tabs on the transaction tab for [tab] (home, default or offline selling) and records it. */
    fun selectTab(tab: Tab) {
        // The tab is set before ShowTabs. Setting selectedItemId then fires the bottom-bar
        // listener, which runs showTab for the transaction tab.
        tabController.set(tab)
        tabController.set(ShowTabs)
        binding.bottomNav.selectedItemId = R.id.nav_transaksi
    }

    /** Shows the cart bar only where the selling [step] has it. */
    fun applyVendorState(step: SellingStep) = updateCartBarVisibility()

    /** After the link expired: the selling tab in offline mode, on the main thread. */
    fun toOfflineMode() {
        // Can be called from any thread, because the action is posted to the main thread.
        runOnUiThread { MainActivityAction(this, 7)() }
    }

    /** Sends the active session's pending events. */
    suspend fun syncActiveSession() {
        // Suspends until the session event syncer's flushPending returns.
        services.sessionEventSyncer.flushPending()
    }

    /** Saves the theme mode ("system", "light" or "dark"), applies it and recreates the activity. */
    suspend fun applyMode(mode: String) = ThemeChangeAction(this, mode)()

    /** Saves the text size, "besar" or "normal". */
    suspend fun saveFontScale(size: String) = TextSizeSaveAction(this, size)()

    // Ignored while a sale is already being finished.
    override fun finishSale(
        metodeInput: String,
        tunai: Long,
        totals: Totals,
        catatan: String?,
    ) {
        // The cart is read at call time, so later cart edits do not reach this sale.
        val cart = cartState.value
        val status = finishSaleViewModel.status
        // The status is checked and set on the calling thread before the coroutine starts, so a
        // second call made while a sale is in progress is dropped.
        if (status.value !is SaleInProgress) {
            status.value = SaleInProgress
            // The submission runs on the IO dispatcher within the view model's scope.
            finishSaleViewModel.viewModelScope.launch(Dispatchers.IO) {
                finishSaleViewModel.submitSale(cart, metodeInput, tunai, null, null, catatan)
            }
        }
    }
}
