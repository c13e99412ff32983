/*
 * Converts OrdersResponse to and from JSON: ok is required and non-null, while orders may be
 * absent, in which case it stays an empty list. Unknown keys are skipped on read. toJson writes
 * both keys after rejecting a null response.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OrdersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrdersResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ok", "orders")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "ok")

    private val listOfQueueOrderAdapter: JsonAdapter<List<QueueOrder>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, QueueOrder::class.java),
            emptySet(),
            "orders",
        )

    override fun fromJson(reader: JsonReader): OrdersResponse {
        var ok: Boolean? = null
        // Seeding orders with emptyList() matches the data class default, so an absent key needs
        // no defaults constructor and the primary constructor is always used.
        var orders: List<QueueOrder> = emptyList()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ok = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("ok", "ok", reader)
                // A present but null orders value throws, unlike an absent one, which keeps the
                // empty default.
                1 -> orders = listOfQueueOrderAdapter.fromJson(reader) ?: throw unexpectedNull("orders", "orders", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ok has no default, so its absence throws missingProperty here, after the whole object
        // has been consumed.
        return OrdersResponse(
            ok = ok ?: throw missingProperty("ok", "ok", reader),
            orders = orders,
        )
    }

    override fun toJson(writer: JsonWriter, value: OrdersResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value?.ok)
        writer.name("orders")
        listOfQueueOrderAdapter.toJson(writer, value?.orders)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrdersResponse)"
}
