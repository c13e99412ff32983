package app.receipt

internal object ReceiptMapper {

    /**
     * Splits items into three parallel arrays that keep the order of r.items.
     */
    fun from(r: Receipt): ReceiptParcel {

        // Index i in names, quantities and prices always refers to the same item, and an empty
        // item list gives three empty arrays.
        val names = r.items.map { it.name }.toTypedArray()
        val qty = r.items.map { it.quantity }.toIntArray()
        val prices = r.items.map { it.price }.toLongArray()

        val t = r.totals

        return ReceiptParcel(
            order = r.order,
            paymentMethod = r.paymentMethod,
            outletName = r.outletName,
            location = r.location,

            names = names,
            quantities = qty,
            prices = prices,

            subtotal = t.subtotal,
            discount = t.discount,

            service = t.service,
            serviceRate = t.serviceRate,

            tax = t.tax,
            taxIncluded = t.taxIncluded,
            taxRate = t.taxRate,
            taxInclusive = t.taxInclusive,

            total = t.total,
            paid = r.paid,
            change = r.change,

            timestamp = r.timestamp
        )
    }
}
