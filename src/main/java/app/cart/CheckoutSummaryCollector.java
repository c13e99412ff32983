/*
 * Writes the emitted cart values into the fragment's ViewCartBinding. type selects the kind of
 * value: 0 a CartState, 1 Totals, 2 an order number, and any other value a Discount. emit updates
 * views directly and returns Unit without suspending. It needs fragment.binding to be non-null,
 * otherwise checkNotNull throws, and type 0 also needs the fragment's adapter to be set.
 */
package app.cart;

import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;

import app.cart2.AmountDiscount;
import app.cart2.CartState;
import app.cart2.Discount;
import app.cart2.NoDiscount;
import app.cart2.PercentDiscount;
import app.cart2.Totals;

import app.format.MoneyFormat;

import com.dorralin.vendor.v2.databinding.ViewCartBinding;

public final class CheckoutSummaryCollector implements FlowCollector {
    // Selects which cart flow this collector renders: lines, totals, order number or discount
    public final int type;
    public final CartFragment fragment;

    public CheckoutSummaryCollector(CartFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        // This default label stays in use when the discount is NoDiscount.
        String discountLabel = "Diskon";
        switch (this.type) {
            case 0: {
                CartState cartState = (CartState) value;
                ListAdapter adapter = this.fragment.adapter;
                // An adapter that was never assigned throws UninitializedPropertyAccessException
                // instead of a plain null dereference.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // ListAdapter diffs this list against the previous one on a background thread and
                // then posts row changes. These go through CartLineDiffCallback type 0.
                adapter.submitList(CollectionsKt.toList(cartState.lines));
                ViewCartBinding binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                List lines = cartState.lines;
                // 8 is View.GONE and 0 is View.VISIBLE, so the empty view is shown only while
                // there are no lines.
                binding.emptyView.setVisibility(!lines.isEmpty() ? 8 : 0);
                if (lines.isEmpty()) {
                    // Called only for an empty cart, after the empty view has been made visible.
                    this.fragment.updateEmptyState();
                }
                break;
            }
            case 1: {
                Totals totals = (Totals) value;
                ViewCartBinding binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.tvSubtotal.setText(MoneyFormat.formatMoney(totals.subtotal));
                ViewCartBinding binding2 = this.fragment.binding;
                Intrinsics.checkNotNull(binding2);
                long discount = totals.discount;
                // The discount row is shown only for a positive discount. Its label and amount are
                // still written below when it is hidden.
                binding2.rowDiscount.setVisibility(discount > 0L ? 0 : 8);
                ViewCartBinding binding3 = this.fragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.tvDiscountLabel.setText("Diskon");
                ViewCartBinding binding4 = this.fragment.binding;
                Intrinsics.checkNotNull(binding4);
                // For example, a discount of 5000 shows "-" followed by formatMoney(5000).
                binding4.tvDiscount.setText("-" + MoneyFormat.formatMoney(discount));
                double serviceRate = totals.serviceRate;
                long service = totals.service;
                // Both conditions are required: a rate of 0.1 with a service amount of 0 still
                // hides the row.
                boolean hasService = serviceRate > 0.0 && service > 0L;
                ViewCartBinding binding5 = this.fragment.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.rowService.setVisibility(hasService ? 0 : 8);
                ViewCartBinding binding6 = this.fragment.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.tvServiceLabel.setText("Service " + MoneyFormat.formatPercent(serviceRate) + "%");
                ViewCartBinding binding7 = this.fragment.binding;
                Intrinsics.checkNotNull(binding7);
                binding7.tvService.setText(MoneyFormat.formatMoney(service));
                double taxRate = totals.taxRate;
                boolean taxInclusive = totals.taxInclusive;
                // There are three cases. An exclusive rate above 0 shows totals.tax. An inclusive
                // rate above 0 shows totals.taxIncluded under a different label. A rate of 0 or
                // less hides the row, whatever taxInclusive says.
                if (taxRate > 0.0 && !taxInclusive) {
                    ViewCartBinding binding8 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding8);
                    binding8.rowTax.setVisibility(0);
                    ViewCartBinding binding9 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding9);
                    binding9.tvTaxLabel.setText("PPN " + MoneyFormat.formatPercent(taxRate) + "%");
                    ViewCartBinding binding10 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding10);
                    binding10.tvTax.setText(MoneyFormat.formatMoney(totals.tax));
                } else if (taxRate > 0.0 && taxInclusive) {
                    ViewCartBinding binding8 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding8);
                    binding8.rowTax.setVisibility(0);
                    ViewCartBinding binding9 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding9);
                    binding9.tvTaxLabel.setText("Termasuk PPN " + MoneyFormat.formatPercent(taxRate) + "%");
                    ViewCartBinding binding10 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding10);
                    binding10.tvTax.setText(MoneyFormat.formatMoney(totals.taxIncluded));
                } else {
                    ViewCartBinding binding8 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding8);
                    binding8.rowTax.setVisibility(8);
                }
                ViewCartBinding binding11 = this.fragment.binding;
                Intrinsics.checkNotNull(binding11);
                long total = totals.total;
                binding11.tvTotal.setText(MoneyFormat.formatMoney(total));
                // Emptiness is read from the view model's current cartState, not from the Totals
                // value. The pay button therefore reflects whatever lines exist when these totals
                // arrive.
                boolean isEmpty = this.fragment.getViewModel().cartState.getValue().lines.isEmpty();
                ViewCartBinding binding12 = this.fragment.binding;
                Intrinsics.checkNotNull(binding12);
                binding12.btnPay.setEnabled(!isEmpty);
                ViewCartBinding binding13 = this.fragment.binding;
                Intrinsics.checkNotNull(binding13);
                binding13.btnPay.setText("Bayar  " + MoneyFormat.formatMoney(total));
                break;
            }
            case 2: {
                int orderNumber = ((Number) value).intValue();
                ViewCartBinding binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Pads to at least three digits: 7 shows "#007", 42 shows "#042", and 1234 stays
                // "#1234".
                binding.tvOrderNumber.setText("#" + StringsKt.padStart(String.valueOf(orderNumber), 3, '0'));
                break;
            }
            default: {
                Discount discount = (Discount) value;
                boolean noDiscount = discount instanceof NoDiscount;
                if (!noDiscount) {
                    if (discount instanceof AmountDiscount) {
                        // The rupiah value is cast to long before formatting.
                        discountLabel = "Diskon " + MoneyFormat.formatMoney((long) ((AmountDiscount) discount).rupiah);
                    } else {
                        if (!(discount instanceof PercentDiscount)) {
                            // Any Discount that is not one of the three known kinds throws here.
                            throw new NoWhenBranchMatchedException();
                        }
                        // The fraction is scaled to a percent and rounded half up: 0.1 shows
                        // "10%", and 0.125 becomes 12.5 and shows "13%".
                        discountLabel = "Diskon " + Math.round(((PercentDiscount) discount).fraction * 100) + "%";
                    }
                }
                ViewCartBinding binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The selected state marks that a discount is active.
                binding.btnDiscount.setSelected(!noDiscount);
                ViewCartBinding binding2 = this.fragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.btnDiscount.setText(discountLabel);
                break;
            }
        }
        return unit;
    }
}
