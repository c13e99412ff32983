/*
 * Reads and writes SaleResult as a JSON object with the string keys code and status, using one
 * string adapter for both. Unknown keys are skipped, and a null or absent value for either key
 * raises an exception instead of building a result. A repeated key keeps its last value.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtilKt

class SaleResultJsonAdapter(moshi: Moshi) : JsonAdapter<SaleResult>() {

    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>

    init {

        options = JsonReader.Options.of("code", "status")

        stringAdapter = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "code")
    }

    override fun fromJson(reader: JsonReader): SaleResult {
        reader.beginObject()
        var code: String? = null
        var status: String? = null
        while (reader.hasNext()) {
            // selectName yields -1 for names outside options; skipName and then skipValue drop
            // that pair.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw JsonUtilKt.unexpectedNull("code", "code", reader)
                1 -> status = stringAdapter.fromJson(reader)
                    ?: throw JsonUtilKt.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // The checks run in order, so when both keys are missing the error names code.
        return SaleResult(
            code ?: throw JsonUtilKt.missingProperty("code", "code", reader),
            status ?: throw JsonUtilKt.missingProperty("status", "status", reader),
        )
    }

    /**
     * A null value throws at once, so callers that want null output must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SaleResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(32) { append("GeneratedJsonAdapter(SaleResult)") }
}
