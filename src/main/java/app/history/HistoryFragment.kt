/*
 * Lists stored sales in a RecyclerView. The fragment builds its HistoryViewModel from the
 * activity's sale history DAO, collects the model's uiState into the list, and asks for a reload
 * when the view is created and whenever the tab is shown again. The load reads every row, turns
 * them into entries on a background dispatcher and publishes them as a new HistoryUiState.
 */
package app.history

import android.os.Bundle
import android.view.View
import androidx.datastore.core.UiStateCollector
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorralin.vendor.MainActivity
import com.dorralin.vendor.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The Riwayat tab: the sales recorded on this device, newest first; read again each time the tab shows. */
class HistoryFragment : Fragment(R.layout.fragment_history) {
    val adapter = HistoryAdapter(HistoryAdapter.diffCallback)
    lateinit var tvEmpty: View
    lateinit var recycler: RecyclerView

    /**
     * A factory is needed because the model takes the DAO as a constructor argument; the cast
     * requires the host activity to be MainActivity.
     */
    private val viewModel: HistoryViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                HistoryViewModel((requireActivity() as MainActivity).saleHistoryRepository.dao) as T
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tvEmpty = view.findViewById(R.id.tvHistoryEmpty)
        recycler = view.findViewById(R.id.rvHistory)
        recycler.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { viewModel.uiState.collect(UiStateCollector(2, this@HistoryFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.load() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The view check matters because viewLifecycleOwner throws when there is no view, and
        // hiding can change outside the view's lifetime.
        if (!hidden && view != null) viewLifecycleOwner.lifecycleScope.launch { viewModel.load() }
    }
}

/** Reads the stored sales (newest first) and turns them into the list's entries with HistoryLoader. */
@Suppress("UNCHECKED_CAST")
suspend fun HistoryViewModel.load() {
    val rows = dao.selectAll()
    // Only the conversion runs on Dispatchers.Default; the DAO read above finishes first on the
    // caller's context.
    val entries = withContext(Dispatchers.Default, HistoryLoader(rows, this, null) as suspend CoroutineScope.() -> List<Any>)
    _state.value = HistoryUiState(entries)
}
