/*
 * Converts SaleItem to and from JSON, with one adapter per type shared by all fields of that type.
 * fromJson accepts keys in any order and rejects explicit nulls for the four required fields.
 * After the object closes it throws for any required field that was missing. Whether productId
 * appeared decides between the plain constructor and the reflected defaults constructor cached in
 * constructorRef. toJson writes the five keys in declaration order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SaleItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SaleItem>() {
    /**
     * Index order must match the when branches, from 0 for name up to 4 for productId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "qty", "unitPrice", "lineTotal", "productId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, Util.NO_ANNOTATIONS, "qty")

    /**
     * Serves both unitPrice and lineTotal.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, Util.NO_ANNOTATIONS, "unitPrice")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "productId")

    @Volatile
    private var constructorRef: Constructor<SaleItem>? = null

    override fun fromJson(reader: JsonReader): SaleItem {
        var name: String? = null
        var qty: Int? = null
        var unitPrice: Long? = null
        var lineTotal: Long? = null
        var productId: String? = null
        // Bits 0 to 3 belong to the required fields and are never cleared; bit 4 belongs to
        // productId.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // Null checks happen per key, so an explicit JSON null fails at the offending
                    // value rather than at construction.
                    if (name == null) {
                        throw unexpectedNull("name", "name", reader)
                    }
                }

                1 -> {
                    qty = intAdapter.fromJson(reader)
                    if (qty == null) {
                        throw unexpectedNull("qty", "qty", reader)
                    }
                }

                2 -> {
                    unitPrice = longAdapter.fromJson(reader)
                    if (unitPrice == null) {
                        throw unexpectedNull("unitPrice", "unitPrice", reader)
                    }
                }

                3 -> {
                    // lineTotal is taken as sent; nothing here checks it against qty times
                    // unitPrice.
                    lineTotal = longAdapter.fromJson(reader)
                    if (lineTotal == null) {
                        throw unexpectedNull("lineTotal", "lineTotal", reader)
                    }
                }

                4 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFEF is -1 with bit 4 cleared. Example:
        // {"name":"Tea","qty":2,"unitPrice":150,"lineTotal":300} leaves the mask at -1, so the
        // else branch runs and productId gets its default null.
        return if (mask0 == 0xFFFFFFEF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SaleItem(
                name = name ?: throw missingProperty("name", "name", reader),
                qty = qty ?: throw missingProperty("qty", "qty", reader),
                unitPrice = unitPrice ?: throw missingProperty("unitPrice", "unitPrice", reader),
                lineTotal = lineTotal ?: throw missingProperty("lineTotal", "lineTotal", reader),
                productId = productId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SaleItem> = this.constructorRef ?:
                SaleItem::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required values are checked again on this path, so a missing name or price throws
            // missingProperty here too.
            localConstructor.newInstance(
                name ?: throw missingProperty("name", "name", reader),
                qty ?: throw missingProperty("qty", "qty", reader),
                unitPrice ?: throw missingProperty("unitPrice", "unitPrice", reader),
                lineTotal ?: throw missingProperty("lineTotal", "lineTotal", reader),
                productId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SaleItem?) {
        // A null item cannot be written without the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("qty")
        intAdapter.toJson(writer, value_.qty)
        writer.name("unitPrice")
        longAdapter.toJson(writer, value_.unitPrice)
        writer.name("lineTotal")
        longAdapter.toJson(writer, value_.lineTotal)
        writer.name("productId")
        // A null productId is handed to the writer as null; the writer's serializeNulls setting
        // decides whether the key is kept.
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaleItem)"

}
