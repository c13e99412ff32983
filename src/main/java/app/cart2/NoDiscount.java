/*
 * Stateless singleton marking a cart with no discount.
 */
package app.cart2;

public final class NoDiscount implements Discount
{
    public static final NoDiscount INSTANCE = new NoDiscount();

    public String toString() {
        return "None";
    }

    public int hashCode() {
        // A constant hash is consistent with equals, because every NoDiscount equals every other
        // NoDiscount.
        return 785007863;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof NoDiscount)) return false;
        return true;
    }
}
