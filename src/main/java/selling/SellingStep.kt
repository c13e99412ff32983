package selling

/** Where the transaction tab is in a sale; the cart bar shows only at the catalog step. */
enum class SellingStep {
    CATALOG,
}
