package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.briratro.BriraTroViewModel
import app.camera.QrPaymentViewModel
import app.cart.CartViewModel
import app.cart2.CartState
import app.catalog.CatalogViewModel
import app.checkout.CheckoutProcessor
import app.checkout.FinishSaleViewModel
import app.core.ChargesState
import app.session.LocateViewModel
import app.session.VendorSessionManager
import app.zalvomex.ParkedOrdersViewModel
import callback.CallbackHolder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * MainActivity's default view model factory: the shell's view models share its cart. Other
 * classes need a no-argument constructor.
 */
class ShellViewModelFactory(
    private val services: AppServices,
    private val cartState: MutableStateFlow<CartState>,
    private val callbackHolder: CallbackHolder,
    private val chargesState: ChargesState,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        CatalogViewModel::class.java -> CatalogViewModel(services.printerService, cartState)
        CartViewModel::class.java ->
            CartViewModel(services.database.getCartDao(), chargesState, services.settings.cartOptions, cartState)
        FinishSaleViewModel::class.java ->
            FinishSaleViewModel(CheckoutProcessor(services, services.sessionRepository, chargesState))
        LocateViewModel::class.java -> LocateViewModel(services.syncManager, VendorSessionManager(services))
        BriraTroViewModel::class.java -> BriraTroViewModel(services)
        QrPaymentViewModel::class.java -> QrPaymentViewModel(services.api, services.prefs, services.connectivityMonitor)
        ParkedOrdersViewModel::class.java ->
            ParkedOrdersViewModel(services.database.getZalvoMexDao(), cartState, chargesState::provideValue)
        else -> modelClass.getDeclaredConstructor().newInstance()
    } as T
}
