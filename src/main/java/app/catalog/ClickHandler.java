/*
 * Single click listener serving four kinds of target, picked by type: a category chip and a
 * product row forward their item to the owning adapter's callback, and a quick-cash item passes
 * its amount to its adapter's listener. Type 2 is a cash keypad key that edits the payment sheet's
 * amount state directly: a delete key drops the last digit, the triple-zero key appends three
 * zeros, and any other key appends its text. Any result above 99,999,999 is ignored, so the amount
 * stays unchanged.
 */
package app.catalog;

import android.view.View;

import app.camera.CashPaymentViewModel;
import app.camera.PaymentSheetFragment;
import app.camera.QuickCashAdapter;
import app.camera.QuickCashItem;

import com.dorralin.core.net.model.CatalogProduct;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 is a category chip, 1 a product row, 2 a keypad key, and any other number a quick-cash
     * item; owner and item must match the types cast in that branch.
     */
    public final int type;
    public final Object owner;
    public final Object item;

    public ClickHandler(Object obj, int i, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj2 = this.item;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                CategoryAdapter categoryAdapter = (CategoryAdapter) obj3;
                String str = (String) obj2;
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(str, "$cat");
                categoryAdapter.onCategorySelected.invoke(str);
                return;
            case 1:
                ProductAdapter productAdapter = (ProductAdapter) obj3;
                CatalogProduct catalogProduct = (CatalogProduct) obj2;
                Intrinsics.checkNotNullParameter(productAdapter, "this$0");
                Intrinsics.checkNotNullParameter(catalogProduct, "$product");
                productAdapter.onProductClick.invoke(catalogProduct);
                return;
            case 2:
                PaymentSheetFragment paymentSheetFragment = (PaymentSheetFragment) obj3;
                String str2 = (String) obj2;
                Intrinsics.checkNotNullParameter(paymentSheetFragment, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$k");
                CashPaymentViewModel viewModel = paymentSheetFragment.getCheckoutViewModel();
                MutableStateFlow<Long> amountFlow = viewModel.amountState;
                long longValue = amountFlow.getValue();
                long newValue;
                if (Intrinsics.areEqual(str2, "del")) {
                    // Integer division drops the last digit, e.g. 1234 becomes 123, and 0 stays 0.
                    newValue = longValue / 10L;
                } else if (!Intrinsics.areEqual(str2, "000")) {
                    // The key text is appended to the decimal form of the amount, e.g. 12 and "5"
                    // give "125", and 0 and "7" give "07".
                    String digits = longValue + str2;
                    char[] cArr = {'0'};
                    Intrinsics.checkNotNullParameter(digits, "<this>");
                    int length = digits.length();
                    int i2 = 0;
                    CharSequence trimmed;
                    // Drop leading zeros of the typed digits.
                    outer:
                    while (true) {
                        // If every character was a zero, the trimmed text is empty and is parsed
                        // as "0" below.
                        if (i2 >= length) {
                            trimmed = "";
                            break;
                        }
                        char charAt = digits.charAt(i2);
                        for (int i3 = 0; i3 < 1; i3++) {
                            if (charAt == cArr[i3]) {
                                i2++;
                                continue outer;
                            }
                        }
                        trimmed = digits.subSequence(i2, digits.length());
                        break;
                    }
                    String trimmedStr = trimmed.toString();
                    // A key that is not a number, or digits too long for a long, parse as null and
                    // reset the amount to 0.
                    Long parsed = StringsKt.toLongOrNull(trimmedStr.length() == 0 ? "0" : trimmedStr);
                    newValue = parsed != null ? parsed : 0L;
                    // E.g. 12,345,678 with "9" gives 123,456,789, which is over the cap, so the
                    // key is ignored and the state keeps its old value.
                    if (newValue > 99_999_999L) {
                        return;
                    }
                } else {
                    // Appending "000" multiplies by 1000, e.g. 50 becomes 50,000, while 0 gives
                    // "0000", which is still 0.
                    Long parsed = StringsKt.toLongOrNull(longValue + "000");
                    newValue = parsed != null ? parsed : 0L;
                    if (newValue > 99_999_999L) {
                        return;
                    }
                }
                amountFlow.setValue(newValue);
                return;
            default:
                QuickCashAdapter quickCashAdapter = (QuickCashAdapter) obj3;
                QuickCashItem quickCashItem = (QuickCashItem) obj2;
                Intrinsics.checkNotNullParameter(quickCashAdapter, "this$0");
                Intrinsics.checkNotNullParameter(quickCashItem, "$item");
                Long amount = quickCashItem.amount;
                quickCashAdapter.listener.invoke(amount);
                return;
        }
    }
}
