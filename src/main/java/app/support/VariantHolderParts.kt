package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

/** Picks VariantHolder's kind-19 constructor (AES-GCM-SIV key builder). */
class GcmSivKeyBuilderToken

/** Picks VariantHolder's kind-21 constructor (AES-CMAC parameters builder). */
class CmacParamsBuilderToken

/** Picks VariantHolder's kind-22 constructor (HMAC key builder). */
class HmacKeyBuilderToken

/** Picks VariantHolder's kind-20 constructor (AES-CMAC key builder). */
class CmacKeyBuilderToken

/** Picks VariantHolder's kind-15 constructor (a name/value link). */
class ValueHolderToken

/** The kind-1 holder's day/night state. */
class TwilightState

/** Hands one lifecycle event to the registry, once, however often it is run. */
class DispatchRunnable(private val registry: LifecycleRegistry, private val event: Lifecycle.Event) : Runnable {
    private var dispatched = false

    override fun run() {
        if (!dispatched) {
            registry.handleLifecycleEvent(event)
            dispatched = true
        }
    }
}
