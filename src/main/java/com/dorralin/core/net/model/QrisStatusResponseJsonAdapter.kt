/*
 * Reads and writes QrisStatusResponse as a JSON object with the keys ok and status, both required.
 * Unknown keys are skipped. A missing key or a JSON null for either key throws, so no partial
 * object is ever built.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class QrisStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QrisStatusResponse>() {
    /**
     * The index of each name here matches the branch number used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "status")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "ok",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status",
    )

    override fun fromJson(reader: JsonReader): QrisStatusResponse {
        var ok: Boolean? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails at once through unexpectedNull, while a key that is absent is
                // caught only after the loop by missingProperty.
                0 -> ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // No field has a default, so no mask or reflective constructor is needed and the primary
        // constructor is called directly.
        return QrisStatusResponse(
            ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: QrisStatusResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Both keys are always written, in the same order they are read.
        writer.name("ok")
        booleanAdapter.toJson(writer, value.ok)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QrisStatusResponse)"
}
