/*
 * Converts OrderResponse to and from JSON through Moshi, handing each property to a nested adapter
 * built once per value type from the supplied Moshi. fromJson walks the object's keys and matches
 * each against options by index. It stores the decoded value, clears that key's bit in a mask and
 * skips unknown keys. When all ten keys were seen it calls the primary constructor. Otherwise it
 * looks up the synthetic defaults constructor by reflection, caches it in constructorRef and
 * passes it the mask, so absent properties take their declared defaults. toJson writes all ten
 * names in the same fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

class OrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderResponse>() {

    /**
     * Cached synthetic defaults constructor, filled on the first read that lacks a key; concurrent
     * first reads may each do the lookup, and the later store replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<OrderResponse>? = null

    /**
     * Name order fixes the indexes selectName returns, and these must match the when branches and
     * mask bits below: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ok",
            "order",
            "id",
            "code",
            "status",
            "source",
            "total",
            "customerName",
            "tableLabel",
            "items",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ok")
    private val nullableQueueOrderAdapter: JsonAdapter<QueueOrder?> =
        moshi.adapter(QueueOrder::class.java, emptySet(), "order")
    /**
     * One string adapter serves all six string properties, whatever property name is passed here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "total")
    private val nullableListOfQueueOrderItemAdapter: JsonAdapter<List<QueueOrderItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, QueueOrderItem::class.java),
            emptySet(),
            "items",
        )

    override fun fromJson(reader: JsonReader): OrderResponse {
        var ok: Boolean? = null
        var order: QueueOrder? = null
        var id: String? = null
        var code: String? = null
        var status: String? = null
        var source: String? = null
        var total: Long? = null
        var customerName: String? = null
        var tableLabel: String? = null
        var items: List<QueueOrderItem>? = null
        // Starts with every bit set, and each key seen clears its bit, so a set bit among the low
        // ten marks a property absent from the JSON. A key present with JSON null still clears its
        // bit, so the null replaces the default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    ok = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    order = nullableQueueOrderAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    total = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    customerName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    tableLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    items = nullableListOfQueueOrderItemAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 has every bit set except the low ten, which means all ten keys appeared. Example:
        // if only ok and items are present, bits 0 and 9 are cleared, leaving -514, so the
        // defaults path is taken.
        if (mask == -1024) {
            return OrderResponse(
                ok = ok,
                order = order,
                id = id,
                code = code,
                status = status,
                source = source,
                total = total,
                customerName = customerName,
                tableLabel = tableLabel,
                items = items,
            )
        }
        // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
        val localConstructor: Constructor<OrderResponse> = this.constructorRef
            ?: OrderResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                QueueOrder::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, and the
        // trailing null fills the marker parameter that keeps this signature distinct.
        return localConstructor.newInstance(
            ok,
            order,
            id,
            code,
            status,
            source,
            total,
            customerName,
            tableLabel,
            items,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderResponse?) {
        // Null OrderResponse values are rejected here; nullSafe() handles them when wrapped around
        // this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        nullableBooleanAdapter.toJson(writer, value?.ok)
        writer.name("order")
        nullableQueueOrderAdapter.toJson(writer, value?.order)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value?.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value?.code)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value?.status)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value?.source)
        writer.name("total")
        nullableLongAdapter.toJson(writer, value?.total)
        writer.name("customerName")
        nullableStringAdapter.toJson(writer, value?.customerName)
        writer.name("tableLabel")
        nullableStringAdapter.toJson(writer, value?.tableLabel)
        writer.name("items")
        nullableListOfQueueOrderItemAdapter.toJson(writer, value?.items)
        writer.endObject()
    }

    /**
     * Labels the adapter in Moshi's debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrderResponse)"
}
