package app.cart2;

/** The discount chosen for a cart: none, an amount in rupiah, or a percentage. */
public sealed interface Discount permits NoDiscount, AmountDiscount, PercentDiscount {
}
