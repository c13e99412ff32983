package compat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.EmptyExtras
import viewmodel.Extras

object CompatUtils {
    /** The owner's own default factory, else one that calls the model's no-argument constructor. */
    @JvmStatic
    fun defaultFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
        else ViewModelProvider.NewInstanceFactory()

    /** Lifecycle 2.4 owners hand no creation extras. */
    @JvmStatic
    fun defaultExtras(owner: ViewModelStoreOwner): Extras = EmptyExtras.DEFAULT
}
