package navigation

import app.state.LinkState
import fontscale.CatalogTab
import fontscale.ShellState
import fontscale.Tab
import kotlinx.coroutines.flow.MutableStateFlow
import selling.SellingStep

/**
 * The shell's navigation state, shared by MainActivity and the sign-in view model: the selling
 * step, the link state, the selected screen and whether the selling tabs are shown.
 */
class TabController {
    val state = MutableStateFlow(SellingStep.CATALOG)
    val linkState = MutableStateFlow<LinkState?>(null)
    val tabState = MutableStateFlow<Tab>(CatalogTab)
    val shellState = MutableStateFlow<ShellState?>(null)

    /** Stores [value] in the flow of its kind. */
    fun set(value: Any) {
        when (value) {
            is SellingStep -> state.value = value
            is LinkState -> linkState.value = value
            is Tab -> tabState.value = value
            is ShellState -> shellState.value = value
        }
    }
}
