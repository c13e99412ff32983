/*
 * Converts PatchBatchRequest to and from JSON, where every field is optional and nullable. Because
 * each default is null, an absent key and an explicit null both decode to null. fromJson therefore
 * needs no mask and always calls the constructor with all five values. toJson writes all five
 * names in a fixed order after rejecting a null request.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PatchBatchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PatchBatchRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "cookStart", "cookEnd", "porsiCooked", "clientKey")

    /**
     * Shared by the four string properties; the name passed here does not tie it to status alone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "porsiCooked")

    override fun fromJson(reader: JsonReader): PatchBatchRequest {
        var status: String? = null
        var cookStart: String? = null
        var cookEnd: String? = null
        var porsiCooked: Int? = null
        var clientKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys overwrite earlier values, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> cookStart = nullableStringAdapter.fromJson(reader)
                2 -> cookEnd = nullableStringAdapter.fromJson(reader)
                3 -> porsiCooked = nullableIntAdapter.fromJson(reader)
                4 -> clientKey = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PatchBatchRequest(
            status = status,
            cookStart = cookStart,
            cookEnd = cookEnd,
            porsiCooked = porsiCooked,
            clientKey = clientKey,
        )
    }

    override fun toJson(writer: JsonWriter, value: PatchBatchRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null field is written as its name plus null or dropped depends on the writer's
        // serializeNulls setting, so null fields may be missing from the output.
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value?.status)
        writer.name("cookStart")
        nullableStringAdapter.toJson(writer, value?.cookStart)
        writer.name("cookEnd")
        nullableStringAdapter.toJson(writer, value?.cookEnd)
        writer.name("porsiCooked")
        nullableIntAdapter.toJson(writer, value?.porsiCooked)
        writer.name("clientKey")
        nullableStringAdapter.toJson(writer, value?.clientKey)
        writer.endObject()
    }

    /**
     * Labels the adapter in Moshi's debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PatchBatchRequest)"
}
