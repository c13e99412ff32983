package app.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.cart.FlowCombiner;
import app.seltaro.SettingsStore;
import app.sync.SyncManager;
import com.dorralin.core.data.dao.SaleOutboxDao;
import com.squareup.moshi.Moshi;

import coroutines.CoroutineBuilders;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SaleOutboxViewModel extends ViewModel {
   public final SyncManager connectivity;
   public final Moshi moshi;
   public final MutableStateFlow uiState;
   public final StateFlow uiStateFlow;
   public final MutableStateFlow isOnline;
   public final SaleOutboxDao outboxDao;

   public SaleOutboxViewModel(SettingsStore appPrefs, SaleOutboxDao saleOutboxDao, SyncManager connectivity, Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(appPrefs, "appPrefs");
      Intrinsics.checkNotNullParameter(saleOutboxDao, "saleOutboxDao");
      Intrinsics.checkNotNullParameter(connectivity, "connectivity");
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      this.outboxDao = saleOutboxDao;
      this.connectivity = connectivity;
      this.moshi = moshi;
      // The top bar starts with empty texts and no sync label until the preference flows emit.
      this.uiState = StateFlowKt.MutableStateFlow(new TopBarState("", "", "", "", "", false, 0, null));
      this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
      // Treated as online until something updates the flag.
      this.isOnline = StateFlowKt.MutableStateFlow(Boolean.TRUE);
      // Both jobs run in viewModelScope and stop when the view model is cleared.
      CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, 0, new OutboxCountPollingContinuation(this, null), 3);
      CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, 0, new PendingSalesCounter(this, null), 3);
      ProductFilter combine = new ProductFilter(null);
      // Order matters: SyncStateCollector reads the first flow as pairing JSON, the second as
      // identity JSON and the third as the sync instant.
      Flow[] flows = new Flow[]{appPrefs.outletFlow, appPrefs.vendorFlow, appPrefs.lastSyncAtFlow};
      FlowKt.launchIn(FlowKt.onEach(new FlowCombiner(flows, 1, combine), new SyncStateCollector(this, null)), ViewModelKt.getViewModelScope(this));
   }

   /**
    * Returns the first "field": "value" string pair anywhere in the text, e.g. {"branch":"Pusat"}
    * gives "Pusat". Non-string values give null; field is not escaped, so it must hold no regex
    * metacharacters.
    */
   public static String extractJsonField(String json, String field) {
      MatchResult match = new Regex("\"" + field + "\"\\s*:\\s*\"([^\"]*)\"").find(json, 0);
      return match != null ? (String)match.getGroupValues().get(1) : null;
   }
}
