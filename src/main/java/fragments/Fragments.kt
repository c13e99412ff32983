package fragments

import androidx.lifecycle.ViewModelProvider

/** The factory a fragment's view models are made with. */
interface FragmentViewModelFactory : ViewModelProvider.Factory

/** A registered menu provider; its owner says whether it handled a selected item. */
class MenuProviderEntry(@JvmField val owner: Owner) {
    fun interface Owner {
        fun dispatchItemSelected(): Boolean
    }
}
