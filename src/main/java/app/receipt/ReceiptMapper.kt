/*
 * Converts a Receipt to a flat ReceiptParcel and back. Its item list becomes three parallel arrays
 * of names, quantities and prices. Index i across the three arrays forms one line.
 */
package app.receipt

internal object ReceiptMapper {

    fun from(r: Receipt): ReceiptParcel {

        // All three arrays come from the same list in the same order, so they have equal length.
        val names = r.items.map { it.name }.toTypedArray()
        val qty = r.items.map { it.qty }.toIntArray()
        val prices = r.items.map { it.price }.toLongArray()

        val t = r.totals

        // Arguments are positional; several neighbours share type Long, so a reordering here or in
        // ReceiptParcel would swap amounts without a compile error.
        return ReceiptParcel(
            r.order,
            r.method,
            r.outletName,
            r.location,

            names,
            qty,
            prices,

            t.subtotal,
            t.discount,

            t.service,
            t.serviceRate,

            t.tax,
            t.taxIncluded,
            t.taxRate,
            t.taxInclusive,

            t.total,
            r.paid,
            r.change,

            r.ts
        )
    }

    /** The receipt back from its parcel: line i is itemQtys[i] x itemNames[i] at itemPrices[i]. */
    fun toReceipt(p: ReceiptParcel): Receipt = Receipt(
        p.order, p.method, p.outletName, p.location,
        ArrayList(p.itemNames.indices.map { ReceiptLine(p.itemQtys[it], p.itemPrices[it], p.itemNames[it]) }),
        ReceiptTotals(p.subtotal, p.discount, p.service, p.serviceRate, p.tax, p.taxIncluded, p.taxRate, p.taxInclusive, p.total),
        p.paid, p.change, p.ts,
    )
}
