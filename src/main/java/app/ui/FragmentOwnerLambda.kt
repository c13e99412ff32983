/*
 * Supplies either a ViewModel factory or a ViewModelStore on demand, chosen by kind. Odd kinds
 * from 1 to 11 return the activity's ViewModelStore. Even kinds and any value outside 0 to 11
 * return a factory.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

internal class FragmentOwnerLambda(
    private val kind: Int,
    private val fragment: Fragment
) : Function0<Any> {
    private fun defaultFactory(): ViewModelProvider.Factory {
        // Only kind 0 uses the fragment's own factory; every other kind uses the activity's.
        if (kind == 0) {
            return fragment.defaultViewModelProviderFactory
        }
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Every kind that asks for a store gets the activity's store, never the fragment's;
     * requireActivity throws if the fragment is not attached.
     */
    private fun viewModelStore(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

    /**
     * For example, kind 0 returns the fragment's factory, kind 2 the activity's factory and kind 3
     * the activity's store. Kind 12 or -1 falls to the else branch and returns the activity's
     * factory.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> defaultFactory()
            1 -> viewModelStore()
            2 -> defaultFactory()
            3 -> viewModelStore()
            4 -> defaultFactory()
            5 -> viewModelStore()
            6 -> defaultFactory()
            7 -> viewModelStore()
            8 -> defaultFactory()
            9 -> viewModelStore()
            10 -> defaultFactory()
            11 -> viewModelStore()
            else -> defaultFactory()
        }
    }
}
