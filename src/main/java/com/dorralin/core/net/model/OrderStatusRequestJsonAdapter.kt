/*
 * Converts OrderStatusRequest to and from JSON with a single required status key and skips any
 * other keys on read. A JSON null status and a missing status both throw, each with its own error.
 * toJson rejects a null request before writing the one field.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OrderStatusRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): OrderStatusRequest {
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once through unexpectedNull, which names the property
                // and its JSON name.
                0 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with status still null means the key never appeared, so missingProperty is
        // reported.
        return OrderStatusRequest(
            status = status ?: throw missingProperty("status", "status", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderStatusRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value?.status)
        writer.endObject()
    }

    /**
     * Labels the adapter in Moshi's debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrderStatusRequest)"
}
