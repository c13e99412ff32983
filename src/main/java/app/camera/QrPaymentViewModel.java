/*
 * View model that drives a QRIS payment through a StateFlow of PaymentState values, starting at
 * IdleState. requestQr chooses between two paths. It can fill the amount into a stored static QRIS
 * payload and emit StaticQrState. Otherwise it launches a coroutine that asks the server for a
 * dynamic QR, and emits ManualFallbackState when neither path is possible. Callers set total,
 * qrText, qrType and orderId directly before calling requestQr. The isLoading and isPaid flags
 * block repeated requests, and pollJob is cancelled by cancelPoll and when the view model is
 * cleared.
 */
package app.camera;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;
import app.seltaro.PreferencesStore;
import app.sync.ConnectivityMonitor;
import com.dorralin.core.net.ApiService;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.Locale;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class QrPaymentViewModel extends ViewModel {
    public final ApiService api;
    public final ConnectivityMonitor connectivity;
    public boolean isLoading;
    public boolean isPaid;
    /**
     * Writable source of state; only the view model and code given direct access should set it.
     */
    public final MutableStateFlow mutableState;
    public String orderId;
    public Job pollJob;
    public String qrText;
    public String qrType;
    public final PreferencesStore secureStore;
    /**
     * Read-only view of mutableState for observers.
     */
    public final StateFlow state;
    public long total;

    public QrPaymentViewModel(ApiService apiService, PreferencesStore preferencesStore, ConnectivityMonitor connectivityObserver) {
        Intrinsics.checkNotNullParameter(apiService, "api");
        Intrinsics.checkNotNullParameter(preferencesStore, "secureStore");
        Intrinsics.checkNotNullParameter(connectivityObserver, "connectivity");
        this.api = apiService;
        this.secureStore = preferencesStore;
        this.connectivity = connectivityObserver;
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        this.mutableState = stateFlow;
        this.state = FlowKt.asStateFlow(stateFlow);
    }

    /**
     * Maps the server statuses FAILED, CANCELED and EXPIRED to Indonesian labels and lowercases
     * anything else, for example PENDING becomes pending.
     */
    public static final String localizeStatus(QrPaymentViewModel qrPaymentViewModel, String str) {
        qrPaymentViewModel.getClass();
        // Switches on the string hash first and confirms each case with equals, so a string with a
        // colliding hash still falls through to lowercasing.
        int hashCode = str.hashCode();
        if (hashCode != -591252731) {
            if (hashCode != 659453081) {
                if (hashCode == 2066319421 && str.equals("FAILED")) {
                    return "gagal";
                }
            } else if (str.equals("CANCELED")) {
                return "dibatalkan";
            }
        } else if (str.equals("EXPIRED")) {
            return "kedaluwarsa";
        }
        // Locale.ROOT keeps the result the same whatever the device language, avoiding
        // locale-specific case rules.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }

    @Override
    public final void onCleared() {
        cancelPoll();
    }

    public final void cancelPoll() {
        Job job = this.pollJob;
        if (job != null) {
            job.cancel(null);
        }
        // Clearing the reference makes repeated calls harmless no-ops.
        this.pollJob = null;
    }

    // Shows a static QR with the amount filled in, or asks the server for a dynamic one.
    public final void requestQr() {
        // Ignored while a request is running or after payment, and for a total of zero or less.
        if (!this.isLoading && !this.isPaid) {
            if (this.total <= 0) {
                return;
            }
            String str = this.qrText;
            // The static path needs a non-dynamic type and non-blank text that passes the QRIS
            // payload check; otherwise control falls to the dynamic path.
            if (!Intrinsics.areEqual(this.qrType, "dynamic") && str != null && !StringsKt.isBlank(str) && QrisPayload.isQrisPayload(str)) {
                try {
                    // The total is written into the static payload; a static QR has no server
                    // order, so orderId is reset.
                    String qrString = QrisPayload.injectAmount(str, this.total);
                    this.orderId = null;
                    this.mutableState.setValue(new StaticQrState(null, null, qrString, null));
                } catch (Exception e) {
                    this.mutableState.setValue(new ManualFallbackState("QR statis tidak valid. Hubungi pemilik."));
                }
                return;
            }
            // A dynamic QR needs both a stored access token and connectivity; if either is missing
            // the manual fallback is shown.
            if (this.secureStore.getAccessToken() != null && this.connectivity.isOnline()) {
                // isLoading is set before launching so that repeated calls return early while the
                // request is in flight.
                this.isLoading = true;
                this.mutableState.setValue(CreatingState.INSTANCE);
                // Launched in viewModelScope, so the request is cancelled along with the view
                // model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> QrisRequestCoroutineKt.qrisRequestCoroutine(this, completion));
                return;
            }
            this.mutableState.setValue(new ManualFallbackState("QRIS belum siap. Cek koneksi atau aktifkan QRIS."));
        }
    }
}
