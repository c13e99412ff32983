package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.camera.QrPaymentViewModel
import app.cart.CartViewModel
import app.cart2.CartState
import app.catalog.CatalogViewModel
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
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        CatalogViewModel::class.java -> CatalogViewModel(services.printerService, cartState)
        CartViewModel::class.java -> CartViewModel(cartState)
        QrPaymentViewModel::class.java -> QrPaymentViewModel(services.api, services.prefs, services.connectivityMonitor)
        else -> modelClass.getDeclaredConstructor().newInstance()
    } as T
}
