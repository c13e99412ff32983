/*
 * Groups the views of one table row with the product id and name they belong to. The collector
 * creates and lays them out, and CloseClickListener reads the four inputs back through
 * KartuKontrolView.parseAmount to build KartuKontrolRow values.
 */
package app.briratro;

import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class RowViews {
    public final EditText awalInput;
    public final String name;
    public final TextView nameView;
    public final String productId;
    public final EditText rusakInput;
    public final EditText sisaInput;
    public final TextView jualView;
    public final EditText tambahInput;

    /**
     * productId and name must be non-null; the views are not checked.
     */
    public RowViews(String productId, String name, TextView nameView, EditText awalInput, EditText tambahInput, EditText sisaInput, EditText rusakInput, TextView jualView) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.productId = productId;
        this.name = name;
        this.nameView = nameView;
        this.awalInput = awalInput;
        this.tambahInput = tambahInput;
        this.sisaInput = sisaInput;
        this.rusakInput = rusakInput;
        this.jualView = jualView;
    }
}
