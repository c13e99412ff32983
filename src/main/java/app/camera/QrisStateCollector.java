/*
 * Updates a payment sheet fragment's views from flow values, with the index fixed at construction
 * choosing the behaviour. Index 0 maps each payment state type to the visibility, enabled flag,
 * text and color of the QRIS create button, progress indicator, code container, hint and manual
 * button. Some of those states also launch follow-up coroutines on the view lifecycle scope. Index
 * 1 shows the entered cash amount, recomputes change against the totals and gates the cash confirm
 * button. Any other index passes a list to the quick cash adapter.
 */
package app.camera;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dorralin.vendor.v2.R;
import com.google.android.material.button.MaterialButton;

import app.cart2.Totals;
import com.dorralin.vendor.MainActivity;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class QrisStateCollector implements FlowCollector {

    // 0: QRIS payment state, 1: cash entry amount, otherwise: quick cash amounts
    public final int index;

    public final PaymentSheetFragment fragment;

    public QrisStateCollector(PaymentSheetFragment paymentSheetFragment, int index) {
        this.index = index;
        this.fragment = paymentSheetFragment;
    }

    /**
     * All view updates happen synchronously, and the continuation is never used; only the launched
     * coroutines run later.
     */
    public Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                PaymentState paymentState = (PaymentState) obj;
                // With no root view or no context, this emission changes nothing.
                if (this.fragment.rootView != null) {
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        // Neutral text color for most hints, the danger color for the failure and
                        // fallback states, and the lime color only for the paid state.
                        int onSurfaceColor = context.getColor(R.color.md_color_on_surface);
                        int dangerColor = context.getColor(R.color.dorralin_danger);
                        int paidColor = context.getColor(R.color.dorralin_lime_strong);
                        // Types are tested in order; a state matching none of them leaves the
                        // views unchanged. Visibility 0 is View.VISIBLE and 8 is View.GONE
                        // throughout.
                        if (paymentState instanceof IdleState) {
                            this.fragment.getQrisCreateButton().setVisibility(8);
                            this.fragment.getQrisProgress().setVisibility(0);
                            this.fragment.getQrisCodeContainer().setVisibility(8);
                            this.fragment.getQrisHint().setText("Menyiapkan QRIS…");
                            this.fragment.getQrisHint().setTextColor(onSurfaceColor);
                            this.fragment.getQrisManualButton().setVisibility(8);
                            // Clears the disabled flag the paid state leaves behind, while the
                            // button stays hidden.
                            this.fragment.getQrisManualButton().setEnabled(true);
                        } else if (paymentState instanceof CreatingState) {
                            // The create button stays visible but disabled with a progress label,
                            // so it cannot be tapped again while the code is being made.
                            this.fragment.getQrisCreateButton().setEnabled(false);
                            this.fragment.getQrisCreateButton().setText("Membuat QRIS…");
                            this.fragment.getQrisCreateButton().setVisibility(0);
                            this.fragment.getQrisProgress().setVisibility(0);
                            this.fragment.getQrisCodeContainer().setVisibility(8);
                            this.fragment.getQrisHint().setText("Membuat kode QRIS…");
                            this.fragment.getQrisHint().setTextColor(onSurfaceColor);
                            this.fragment.getQrisManualButton().setVisibility(8);
                        } else if (paymentState instanceof DynamicQrState) {
                            this.fragment.getQrisCreateButton().setVisibility(8);
                            this.fragment.getQrisProgress().setVisibility(8);
                            this.fragment.getQrisCodeContainer().setVisibility(0);
                            DynamicQrState dynamicQrState = (DynamicQrState) paymentState;
                            this.fragment.showQris(dynamicQrState.qrUrl, dynamicQrState.qrString);
                            TextView qrisHint = this.fragment.getQrisHint();
                            String expiresAt = dynamicQrState.expiresAt;
                            String hint = "Menunggu pembayaran...";
                            // When expiresAt parses as an ISO-8601 instant it is shown as local
                            // hours and minutes, so an instant at 14:05 local time gives "Scan
                            // sebelum 14:05 — …". If parsing fails, the raw string is shown
                            // unchanged; with no expiry, the plain waiting text is used.
                            if (expiresAt != null) {
                                try {
                                    ZonedDateTime expiry = Instant.parse(expiresAt).atZone(ZoneId.systemDefault());
                                    expiresAt = String.format("%02d:%02d", expiry.getHour(), expiry.getMinute());
                                } catch (Exception unused) {
                                }
                                hint = "Scan sebelum " + expiresAt + " — menunggu pembayaran...";
                            }
                            qrisHint.setText(hint);
                            this.fragment.getQrisHint().setTextColor(onSurfaceColor);
                            this.fragment.getQrisManualButton().setVisibility(8);
                            this.fragment.getQrisManualButton().setEnabled(true);
                        } else if (paymentState instanceof StaticQrState) {
                            this.fragment.getQrisCreateButton().setVisibility(8);
                            this.fragment.getQrisProgress().setVisibility(8);
                            this.fragment.getQrisCodeContainer().setVisibility(0);
                            StaticQrState staticQrState = (StaticQrState) paymentState;
                            String imageUrl = staticQrState.imageUrl;
                            // With an image URL, the inline image and string views are hidden and
                            // loading is handed to a coroutine on the view lifecycle scope, which
                            // is cancelled with the view. Without one, the QR is drawn from its
                            // URL and string.
                            if (imageUrl != null) {
                                this.fragment.getQrisImage().setVisibility(8);
                                this.fragment.getQrisString().setVisibility(8);
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> QrisImageRefresherKt.qrisImageRefresher(this.fragment, imageUrl, completion));
                            } else {
                                this.fragment.showQris(staticQrState.qrUrl, staticQrState.qrString);
                            }
                            this.fragment.getQrisHint().setText("Pelanggan scan & bayar. Lalu foto bukti pembayaran.");
                            this.fragment.getQrisHint().setTextColor(onSurfaceColor);
                            // Unlike the dynamic branch, this one shows the manual button,
                            // relabelled to photograph the payment proof and finish.
                            this.fragment.getQrisManualButton().setVisibility(0);
                            this.fragment.getQrisManualButton().setEnabled(true);
                            this.fragment.getQrisManualButton().setText("Foto bukti & selesai");
                        } else if (paymentState instanceof PollFailedState) {
                            // Failure re-offers QR creation with a retry label and hides the code.
                            this.fragment.getQrisCreateButton().setVisibility(0);
                            this.fragment.getQrisCreateButton().setEnabled(true);
                            this.fragment.getQrisCreateButton().setText("Buat ulang QRIS");
                            this.fragment.getQrisProgress().setVisibility(8);
                            this.fragment.getQrisCodeContainer().setVisibility(8);
                            // The poll status label is embedded in the hint, shown in the danger
                            // color.
                            this.fragment.getQrisHint().setText("Pembayaran " + ((PollFailedState) paymentState).statusLabel + ". Buat ulang QRIS.");
                            this.fragment.getQrisHint().setTextColor(dangerColor);
                            this.fragment.getQrisManualButton().setVisibility(8);
                        } else if (paymentState instanceof PaidState) {
                            this.fragment.getQrisCreateButton().setVisibility(8);
                            this.fragment.getQrisProgress().setVisibility(8);
                            this.fragment.getQrisCodeContainer().setVisibility(0);
                            this.fragment.getQrisHint().setText("Lunas");
                            this.fragment.getQrisHint().setTextColor(paidColor);
                            // Both buttons are disabled so a paid sheet cannot start a new QR or a
                            // manual confirmation. The delayed refresh then runs on the view
                            // lifecycle scope.
                            this.fragment.getQrisCreateButton().setEnabled(false);
                            this.fragment.getQrisManualButton().setEnabled(false);
                            this.fragment.getQrisManualButton().setVisibility(8);
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new DelayedRefreshLambda(this.fragment).invoke(scope, completion));
                        } else if (paymentState instanceof ManualFallbackState) {
                            // The fallback offers both a retry of creation and manual marking as
                            // paid, and shows the state's message in the danger color.
                            this.fragment.getQrisCreateButton().setVisibility(0);
                            this.fragment.getQrisCreateButton().setEnabled(true);
                            this.fragment.getQrisCreateButton().setText("Coba lagi");
                            this.fragment.getQrisProgress().setVisibility(8);
                            this.fragment.getQrisCodeContainer().setVisibility(8);
                            this.fragment.getQrisHint().setText(((ManualFallbackState) paymentState).message);
                            this.fragment.getQrisHint().setTextColor(dangerColor);
                            this.fragment.getQrisManualButton().setVisibility(0);
                            this.fragment.getQrisManualButton().setEnabled(true);
                            this.fragment.getQrisManualButton().setText("Tandai lunas manual");
                        }
                    }
                }
                return unit;
            case 1:
                // The emitted number is the cash entry, formatted as rupiah. The later change and
                // confirm logic reads the amount from the view model, not from this value.
                long cashEntry = ((Number) obj).longValue();
                ((TextView) this.fragment.rootView.findViewById(R.id.tvCashEntry)).setText(MainActivity.formatRupiah(cashEntry));
                CashPaymentViewModel viewModel = this.fragment.getCheckoutViewModel();
                long amount = viewModel.amountState.getValue();
                Totals totals = viewModel.payment;
                // Change is null, which hides the row, when totals are unset or the amount is 0.
                // For example, amount 50000 against total 42500 gives 7500, labelled Kembalian in
                // the success color. Amount 40000 gives -2500, labelled Kurang in the danger
                // color.
                Long change = (totals == null || amount == 0) ? null : Long.valueOf(amount - totals.total);
                this.fragment.rootView.findViewById(R.id.rowKembalian).setVisibility(change != null ? 0 : 8);
                if (change != null) {
                    boolean isShort = change.longValue() < 0;
                    ((TextView) this.fragment.rootView.findViewById(R.id.tvKembalianLabel)).setText(isShort ? "Kurang" : "Kembalian");
                    ((TextView) this.fragment.rootView.findViewById(R.id.tvKembalianValue)).setText(MainActivity.formatRupiah(change.longValue()));
                    int changeColor = this.fragment.requireContext().getColor(isShort ? R.color.dorralin_danger : R.color.dorralin_success);
                    ((TextView) this.fragment.rootView.findViewById(R.id.tvKembalianValue)).setTextColor(changeColor);
                    ((TextView) this.fragment.rootView.findViewById(R.id.tvKembalianLabel)).setTextColor(changeColor);
                }
                MaterialButton confirmButton = (MaterialButton) this.fragment.rootView.findViewById(R.id.btnConfirmTunai);
                CashPaymentViewModel confirmViewModel = this.fragment.getCheckoutViewModel();
                long confirmAmount = confirmViewModel.amountState.getValue();
                Totals confirmTotals = confirmViewModel.payment;
                // Confirm is enabled only when totals exist and the cash covers the total. Against
                // a total of 42500, an amount of 42500 enables it and 42499 does not. Unlike the
                // change row, an amount of 0 passes when the total is 0.
                confirmButton.setEnabled(confirmTotals != null && confirmAmount >= confirmTotals.total);
                return unit;
            default:
                // Any other index treats the value as the quick cash chip list and hands it to the
                // adapter's submitList.
                this.fragment.quickCashAdapter.submitList((List) obj);
                return unit;
        }
    }
}
