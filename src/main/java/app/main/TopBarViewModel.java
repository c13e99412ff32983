/*
 * Holds the top bar state for the main screen. On construction it starts two coroutines in the
 * view model scope, one through pollOutboxCount and one through PendingSalesCounter. It also
 * subscribes to the combined outlet, vendor and last-sync settings, so SyncStateCollector rewrites
 * the business, branch, vendor and sync fields on each change. The state lives in a
 * MutableStateFlow that is exposed read-only as uiStateFlow, and extractJsonField is the regex
 * helper that reads string fields from the outlet JSON.
 */
package app.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.seltaro.SettingsStore;
import app.sync.ConnectivityMonitor;
import com.dorralin.core.data.dao.SaleOutboxDao;
import com.squareup.moshi.Moshi;

import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TopBarViewModel extends ViewModel {
   public final ConnectivityMonitor connectivity;
   public final Moshi moshi;
   public final MutableStateFlow<TopBarState> uiState;
   /**
    * A read-only view of uiState for observers; writes go through uiState.
    */
   public final StateFlow uiStateFlow;
   /** Set while the app is in the foreground; the pending count is polled only then. */
   public final MutableStateFlow<Boolean> active;
   public final SaleOutboxDao outboxDao;

   public TopBarViewModel(SettingsStore appPrefs, SaleOutboxDao saleOutboxDao, ConnectivityMonitor connectivity, Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(appPrefs, "appPrefs");
      Intrinsics.checkNotNullParameter(saleOutboxDao, "saleOutboxDao");
      Intrinsics.checkNotNullParameter(connectivity, "connectivity");
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      this.outboxDao = saleOutboxDao;
      this.connectivity = connectivity;
      this.moshi = moshi;
      // Starts with empty text fields, false, zero and no sync label until the settings flows
      // emit.
      this.uiState = StateFlowKt.MutableStateFlow(new TopBarState("", "", "", "", "", false, 0, null));
      this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
      // Treated as in the foreground until the lifecycle observer updates the flag.
      this.active = StateFlowKt.MutableStateFlow(Boolean.TRUE);
      // Both launches start at once with the default start mode and end when the view model scope
      // is cancelled.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> PollOutboxCountKt.pollOutboxCount(this, scope, completion));
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new PendingSalesCounter(this).run(completion));
      // combine emits only after each of the three settings flows has emitted once, and then on
      // every later change to any of them.
      Flow combined = FlowKt.combine(appPrefs.outletFlow, appPrefs.vendorFlow, appPrefs.lastSyncAtFlow, (first, second, third, completion) -> new Triple(first, second, third));
      // The collector given to onEach serves as a template; each emission runs on a fresh copy
      // made by create.
      FlowKt.launchIn(FlowKt.onEach(combined, new SyncStateCollector(this, null)), ViewModelKt.getViewModelScope(this));
   }

   public static String extractJsonField(String json, String field) {
      // Matches only quoted string values; for example, {"business": "Toko A"} with the field
      // business gives Toko A, while a numeric value or an absent key gives null.
      MatchResult match = new Regex("\"" + field + "\"\\s*:\\s*\"([^\"]*)\"").find(json, 0);
      // Group 1 is the text between the value's quotes, and only the first match counts.
      return match != null ? (String)match.getGroupValues().get(1) : null;
   }
}
