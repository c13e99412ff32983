/*
 * Converts Reconciliation to and from a JSON object whose five keys are all required. fromJson
 * reads the keys in any order into nullable locals. It rejects an explicit null at once, but it
 * reports an absent key only after the whole object has been consumed. It then calls the plain
 * constructor, and no mask is needed because the class declares no defaults. toJson writes the
 * five keys in declaration order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("unused")
public class ReconciliationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Reconciliation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "diff", "systemCash",
        "countedCash", "qrisTotal")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    /**
     * This one Long adapter serves all four Long fields: diff, systemCash, countedCash and
     * qrisTotal.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "diff")

    public override fun fromJson(reader: JsonReader): Reconciliation {
        var status: String? = null
        var diff: Long? = null
        var systemCash: Long? = null
        var countedCash: Long? = null
        var qrisTotal: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. Unknown keys are skipped together with
            // their values, nested objects included.
            when (reader.selectName(this.options)) {
                // unexpectedNull fires on input such as {"status":null}, while a key that is never
                // sent is reported by missingProperty after the loop.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                1 -> diff = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diff", "diff",
                        reader)
                2 -> systemCash = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemCash",
                        "systemCash", reader)
                3 -> countedCash = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countedCash",
                        "countedCash", reader)
                4 -> qrisTotal = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrisTotal",
                        "qrisTotal", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis throws are evaluated in argument order, so when several keys are missing the
        // error names status first, then diff, and so on.
        return Reconciliation(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            diff = diff ?: throw Util.missingProperty("diff", "diff", reader),
            systemCash = systemCash ?: throw Util.missingProperty("systemCash", "systemCash", reader),
            countedCash = countedCash ?: throw Util.missingProperty("countedCash", "countedCash", reader),
            qrisTotal = qrisTotal ?: throw Util.missingProperty("qrisTotal", "qrisTotal", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Reconciliation?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("diff")
        longAdapter.toJson(writer, value_.diff)
        writer.name("systemCash")
        longAdapter.toJson(writer, value_.systemCash)
        writer.name("countedCash")
        longAdapter.toJson(writer, value_.countedCash)
        writer.name("qrisTotal")
        longAdapter.toJson(writer, value_.qrisTotal)
        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 characters for the prefix, 14 for Reconciliation and one for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("Reconciliation").append(')')
        }
}
