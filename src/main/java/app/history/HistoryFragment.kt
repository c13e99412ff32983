package app.history

import android.os.Bundle
import android.view.View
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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The Riwayat tab: the sales recorded on this device, newest first; read again each time the tab shows. */
class HistoryFragment : Fragment(R.layout.fragment_history) {
    val adapter = HistoryAdapter(HistoryAdapter.diffCallback)
    lateinit var tvEmpty: View
    lateinit var recycler: RecyclerView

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
        viewModel.uiState.onEach { state ->
            val entries = (state as HistoryUiState).entries
            adapter.submitList(entries)
            tvEmpty.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
            recycler.visibility = if (entries.isEmpty()) View.GONE else View.VISIBLE
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.load() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden && view != null) viewLifecycleOwner.lifecycleScope.launch { viewModel.load() }
    }
}

/** Reads the stored sales (newest first) and turns them into the list's entries with HistoryLoader. */
@Suppress("UNCHECKED_CAST")
suspend fun HistoryViewModel.load() {
    val rows = dao.selectAll()
    val entries = withContext(Dispatchers.Default, HistoryLoader(rows, this, null) as suspend CoroutineScope.() -> List<Any>)
    _state.value = HistoryUiState(entries)
}
