/*
 * Carries the products to lay out in the table, as (id, name) pairs, and the session's recorded
 * transaction count, which the collector sets as the table's expectedTotal. Its toString prints
 * KartuKontrol instead of its class name.
 */
package app.briratro;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ProductsState implements ShiftCloseState {
    public final List products;
    public final int recordedTxCount;

    public ProductsState(ArrayList products, int recordedTxCount) {
        // The caller's list itself is kept, so later changes to it show through equals and
        // hashCode.
        this.products = products;
        this.recordedTxCount = recordedTxCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductsState)) {
            return false;
        }
        ProductsState productsState = (ProductsState) obj;
        return Intrinsics.areEqual(this.products, productsState.products) && this.recordedTxCount == productsState.recordedTxCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.recordedTxCount) + (this.products.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "KartuKontrol(products=" + this.products + ", recordedTxCount=" + this.recordedTxCount + ")";
    }
}
