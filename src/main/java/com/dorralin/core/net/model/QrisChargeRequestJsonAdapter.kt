/*
 * Converts QrisChargeRequest to and from a JSON object with the single key amount, read and
 * written as a Long through Moshi's primitive long adapter. fromJson ignores any other key and
 * requires amount, and toJson always emits it.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class QrisChargeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QrisChargeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "amount")

    public override fun toString(): String = "GeneratedJsonAdapter(QrisChargeRequest)"

    public override fun fromJson(reader: JsonReader): QrisChargeRequest {
        // amount starts null so that a missing key can be told apart from any number, including
        // zero.
        var amount: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for amount throws here; if the key repeats, the last value wins.
                    amount = longAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount",
                            reader)
                }
            }
        }
        reader.endObject()
        // A missing amount key throws only after the whole object has been consumed.
        return QrisChargeRequest(
            amount = amount ?: throw missingProperty("amount", "amount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: QrisChargeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
