/*
 * Converts ManifestItem to and from a JSON object through Moshi. Both properties are required and
 * have no defaults, so fromJson needs no mask or reflective constructor. It collects the two
 * values, skips unknown keys and calls the constructor directly.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ManifestItemJsonAdapter(moshi: Moshi) : JsonAdapter<ManifestItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("schoolId", "porsi")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "schoolId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "porsi")
    override fun fromJson(reader: JsonReader): ManifestItem {
        var schoolId: String? = null
        // Boxed so that null can mean the key has not been seen yet.
        var porsi: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> schoolId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schoolId", "schoolId", reader)
                // A JSON null for porsi throws at once; a later duplicate key replaces the earlier
                // value.
                1 -> porsi = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("porsi", "porsi", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Missing keys are reported only after endObject, once the whole object has been consumed;
        // schoolId is checked first.
        return ManifestItem(
            schoolId ?: throw Util.missingProperty("schoolId", "schoolId", reader),
            porsi ?: throw Util.missingProperty("porsi", "porsi", reader),
        )
    }
    /**
     * Null values are rejected; wrapping the adapter with nullSafe() lets it write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ManifestItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schoolId"); stringAdapter.toJson(writer, value.schoolId)
        writer.name("porsi"); intAdapter.toJson(writer, value.porsi)
        writer.endObject()
    }
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(ManifestItem)") }
}
