/*
 * Builds view models from one AppServices plus shared cart and charges state. Each create call
 * tests the requested class against known types in order with isAssignableFrom, builds the first
 * match with its dependencies, and otherwise falls back to a reflective no-argument constructor.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.ChargesState
import app.catalog.CatalogViewModel
import app.cart.CartViewModel
import app.cart2.CartState
import app.session.LocateViewModel
import app.session.VendorSessionManager
import app.camera.CashPaymentViewModel
import app.camera.QrPaymentViewModel
import app.checkout.CheckoutProcessor
import app.checkout.FinishSaleViewModel
import app.zalvomex.ParkedOrdersViewModel
import app.briratro.ShiftCloseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * sharedCartState is handed to the catalog, cart and parked-orders view models, so all three read
 * and change one cart.
 */
class VendorViewModelFactory(
    private val services: AppServices,
    private val sharedCartState: MutableStateFlow<CartState>,
    private val chargesState: ChargesState
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(CatalogViewModel::class.java) ->
            CatalogViewModel(services.catalogRepository, sharedCartState)
        modelClass.isAssignableFrom(CartViewModel::class.java) ->
            CartViewModel(services.database.getCartDao(), chargesState, services.settings.cartOptions, sharedCartState)
        // A fresh VendorSessionManager is made for every LocateViewModel created.
        modelClass.isAssignableFrom(LocateViewModel::class.java) ->
            LocateViewModel(services.locationProvider, VendorSessionManager(services))
        modelClass.isAssignableFrom(CashPaymentViewModel::class.java) ->
            CashPaymentViewModel()
        modelClass.isAssignableFrom(QrPaymentViewModel::class.java) ->
            QrPaymentViewModel(services.api, services.prefs, services.connectivityMonitor)
        modelClass.isAssignableFrom(FinishSaleViewModel::class.java) ->
            FinishSaleViewModel(
                CheckoutProcessor(services, services.sessionRepository, chargesState)
            )
        // A reference to charges is passed, not its current value, so the view model reads it each
        // time it calls.
        modelClass.isAssignableFrom(ParkedOrdersViewModel::class.java) ->
            ParkedOrdersViewModel(services.database.getParkedOrderDao(), sharedCartState, chargesState::charges)
        modelClass.isAssignableFrom(ShiftCloseViewModel::class.java) ->
            ShiftCloseViewModel(services)
        else -> try {
            // Works only for classes with a public no-argument constructor; any failure is
            // rethrown as IllegalArgumentException keeping the cause.
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            throw IllegalArgumentException(
                "VendorViewModelFactory: cannot create ${modelClass.name}. " +
                    "Add it to the factory or supply its own factory.", e
            )
        }
    } as T
}
