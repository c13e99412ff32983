/*
 * Converts ReceiptConfig to and from a JSON object with Moshi, one key per constructor property.
 * The constructor asks the supplied Moshi for its delegate adapters once, and fromJson and toJson
 * reuse them on every call. Reading matches each key by its position in a fixed options table,
 * keeps the values in locals and builds the data class only after the closing brace, so absent
 * keys stay null. Writing sends every property name in declaration order; whether a null value is
 * kept or dropped with its name is decided by the writer's own settings.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReceiptConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceiptConfig>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so adding or
     * moving a key means changing the matching when branch as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "footer", "promo",
        "showWa", "showDateTime", "showOrderNo", "showCashier", "paper", "logo", "showLogo",
        "address", "taxId", "showQueueNo", "fontSize", "headerAlign", "showThanksQr",
        "thanksQrUrl", "layout", "design")

    /**
     * One String adapter serves all nine text properties, from header to thanksQrUrl; the name
     * argument only labels the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "header")

    /**
     * javaObjectType asks for the boxed Boolean so that a JSON null can be held; this single
     * adapter is shared by the seven show flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showWa")

    /**
     * Boxed Int for the same reason, so that a missing or null paper width stays null instead of
     * becoming 0.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "paper")

    /**
     * newParameterizedType builds the List<ReceiptBlock> type, so that each list element is read
     * and written by the ReceiptBlock adapter.
     */
    private val nullableListOfReceiptBlockAdapter: JsonAdapter<List<ReceiptBlock>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ReceiptBlock::class.java), emptySet(),
        "layout")

    private val nullableReceiptDesignAdapter: JsonAdapter<ReceiptDesign?> =
        moshi.adapter(ReceiptDesign::class.java, emptySet(), "design")

    /**
     * The capacity of 35 is exactly the length of "GeneratedJsonAdapter(ReceiptConfig)", so the
     * builder never grows.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ReceiptConfig").append(')') }

    /**
     * Keys may come in any order. When a key repeats, the last value read wins because each branch
     * simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): ReceiptConfig {
        var header: String? = null
        var footer: String? = null
        var promo: String? = null
        var showWa: Boolean? = null
        var showDateTime: Boolean? = null
        var showOrderNo: Boolean? = null
        var showCashier: Boolean? = null
        var paper: Int? = null
        var logo: String? = null
        var showLogo: Boolean? = null
        var address: String? = null
        var taxId: String? = null
        var showQueueNo: Boolean? = null
        var fontSize: String? = null
        var headerAlign: String? = null
        var showThanksQr: Boolean? = null
        var thanksQrUrl: String? = null
        var layout: List<ReceiptBlock>? = null
        var design: ReceiptDesign? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the name in options, or -1 for a name that is not in
            // the table.
            when (reader.selectName(options)) {
                0 -> header = nullableStringAdapter.fromJson(reader)
                1 -> footer = nullableStringAdapter.fromJson(reader)
                2 -> promo = nullableStringAdapter.fromJson(reader)
                3 -> showWa = nullableBooleanAdapter.fromJson(reader)
                4 -> showDateTime = nullableBooleanAdapter.fromJson(reader)
                5 -> showOrderNo = nullableBooleanAdapter.fromJson(reader)
                6 -> showCashier = nullableBooleanAdapter.fromJson(reader)
                7 -> paper = nullableIntAdapter.fromJson(reader)
                8 -> logo = nullableStringAdapter.fromJson(reader)
                9 -> showLogo = nullableBooleanAdapter.fromJson(reader)
                10 -> address = nullableStringAdapter.fromJson(reader)
                11 -> taxId = nullableStringAdapter.fromJson(reader)
                12 -> showQueueNo = nullableBooleanAdapter.fromJson(reader)
                13 -> fontSize = nullableStringAdapter.fromJson(reader)
                14 -> headerAlign = nullableStringAdapter.fromJson(reader)
                15 -> showThanksQr = nullableBooleanAdapter.fromJson(reader)
                16 -> thanksQrUrl = nullableStringAdapter.fromJson(reader)
                17 -> layout = nullableListOfReceiptBlockAdapter.fromJson(reader)
                18 -> design = nullableReceiptDesignAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its whole value, including nested objects or
                    // arrays, are skipped, so extra server fields are ignored instead of causing a
                    // failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Passing the locals by name keeps the assignment correct even though there are nineteen
        // nullable properties of only five types.
        reader.endObject()
        return ReceiptConfig(
            header = header,
            footer = footer,
            promo = promo,
            showWa = showWa,
            showDateTime = showDateTime,
            showOrderNo = showOrderNo,
            showCashier = showCashier,
            paper = paper,
            logo = logo,
            showLogo = showLogo,
            address = address,
            taxId = taxId,
            showQueueNo = showQueueNo,
            fontSize = fontSize,
            headerAlign = headerAlign,
            showThanksQr = showThanksQr,
            thanksQrUrl = thanksQrUrl,
            layout = layout,
            design = design,
        )
    }

    /**
     * A null top-level value is rejected here; a caller that may hold null has to wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ReceiptConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is handed to its delegate adapter even when it is null, so the delegate
        // and the writer decide how a null is written.
        writer.beginObject()
        writer.name("header")
        nullableStringAdapter.toJson(writer, value.header)
        writer.name("footer")
        nullableStringAdapter.toJson(writer, value.footer)
        writer.name("promo")
        nullableStringAdapter.toJson(writer, value.promo)
        writer.name("showWa")
        nullableBooleanAdapter.toJson(writer, value.showWa)
        writer.name("showDateTime")
        nullableBooleanAdapter.toJson(writer, value.showDateTime)
        writer.name("showOrderNo")
        nullableBooleanAdapter.toJson(writer, value.showOrderNo)
        writer.name("showCashier")
        nullableBooleanAdapter.toJson(writer, value.showCashier)
        writer.name("paper")
        nullableIntAdapter.toJson(writer, value.paper)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value.logo)
        writer.name("showLogo")
        nullableBooleanAdapter.toJson(writer, value.showLogo)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("taxId")
        nullableStringAdapter.toJson(writer, value.taxId)
        writer.name("showQueueNo")
        nullableBooleanAdapter.toJson(writer, value.showQueueNo)
        writer.name("fontSize")
        nullableStringAdapter.toJson(writer, value.fontSize)
        writer.name("headerAlign")
        nullableStringAdapter.toJson(writer, value.headerAlign)
        writer.name("showThanksQr")
        nullableBooleanAdapter.toJson(writer, value.showThanksQr)
        writer.name("thanksQrUrl")
        nullableStringAdapter.toJson(writer, value.thanksQrUrl)
        writer.name("layout")
        nullableListOfReceiptBlockAdapter.toJson(writer, value.layout)
        writer.name("design")
        nullableReceiptDesignAdapter.toJson(writer, value.design)
        writer.endObject()
    }
}
