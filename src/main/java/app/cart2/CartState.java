/*
 * Immutable cart snapshot holding the line list, the active discount and a gojek flag. A mask
 * constructor builds empty defaults. copy swaps in a new line list and keeps the discount and the
 * flag.
 */
package app.cart2;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CartState {
    public final List<CartLine> lines;
    public final Discount discount;
    public final boolean gojek;

    /**
     * The lines and the discount must be non-null. The list is stored as given, without copying.
     */
    public CartState(final List<CartLine> lines, Discount discount, boolean gojek) {
        Intrinsics.checkNotNullParameter(lines, "lines");
        Intrinsics.checkNotNullParameter(discount, "discount");
        this.lines = lines;
        this.discount = discount;
        this.gojek = gojek;
    }

    /**
     * Bit 0x1 substitutes an empty list and bit 0x2 substitutes NoDiscount for the arguments, and
     * gojek is always false. Mask 3 therefore yields an empty cart with no discount, whatever the
     * arguments are.
     */
    public CartState(ArrayList lines, Discount discount, int mask) {
        this(
            (mask & 0x1) != 0
                ? EmptyList.INSTANCE
                : lines,
            (mask & 0x2) != 0
                ? NoDiscount.INSTANCE
                : discount,
            false
        );
    }


    /**
     * Replaces only the lines and carries over the discount and the gojek flag from the given
     * state.
     */
    public static CartState copy(CartState state, ArrayList lines) {
        Discount discount = state.discount;
        Intrinsics.checkNotNullParameter(discount, "discount");
        return new CartState(lines, discount, state.gojek);
    }

    public String toString() {
        return "CartState(lines=" + this.lines + ", discount=" + this.discount + ", gojek=" + this.gojek + ")";
    }

    public int hashCode() {
        var result = this.lines.hashCode();
        result = 31 * result + this.discount.hashCode();
        result = 31 * result + Boolean.hashCode(this.gojek);
        return result;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof CartState)) return false;
        final CartState that = (CartState) other;
        // Lines are compared element by element through CartLine.equals, so two carts with equal
        // lines in the same order are equal.
        return
            Intrinsics.areEqual(this.lines, that.lines)
                && Intrinsics.areEqual(this.discount, that.discount)
                && this.gojek == that.gojek;
    }
}
