/*
 * Converts QueueOrderItem to and from JSON with the keys name, qty, unitPrice and productId. name,
 * qty and unitPrice are required, while productId may be absent. fromJson tracks productId's
 * presence in a bit mask. When productId arrived it calls the primary constructor. Otherwise it
 * calls Kotlin's synthetic default-argument constructor, found by reflection once and then cached,
 * so productId falls back to null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class QueueOrderItemJsonAdapter(moshi: Moshi) : JsonAdapter<QueueOrderItem>() {
    /**
     * selectName returns a key's index in this list, which the when branches below use as 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "qty", "unitPrice", "productId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "qty",
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "unitPrice",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productId",
    )

    /**
     * The constructor is cached after the first lookup. Racing threads would each store the same
     * constructor, and the volatile field publishes it to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<QueueOrderItem>? = null

    override fun fromJson(reader: JsonReader): QueueOrderItem {
        var name: String? = null
        var qty: Int? = null
        var unitPrice: Long? = null
        var productId: String? = null
        // Only bit 3 is ever cleared, because productId is the only parameter with a default. It
        // is the fourth constructor parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For the required fields, a JSON null throws here, and an absent key throws after
                // the loop.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> qty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qty", "qty", reader)
                2 -> unitPrice = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitPrice", "unitPrice", reader)
                3 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when productId is an explicit JSON null, so the
                    // explicit null is used instead of the default.
                    mask = mask and ((1 shl 3).inv())
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 cleared is -9, meaning productId was present, possibly as null.
        if (mask == -9) {
            return QueueOrderItem(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                qty = qty ?: throw Util.missingProperty("qty", "qty", reader),
                unitPrice = unitPrice ?: throw Util.missingProperty("unitPrice", "unitPrice", reader),
                productId = productId,
            )
        }
        // Example: for {"name":"Tea","qty":2,"unitPrice":5000} the mask stays -1 and bit 3 is set,
        // so the synthetic constructor gives productId its default of null.
        var ctor = constructorRef
        if (ctor == null) {
            // The parameter types mirror the four constructor parameters, followed by the Int mask
            // and the DefaultConstructorMarker.
            ctor = QueueOrderItem::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }
        // The final null fills the marker parameter.
        return ctor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            qty ?: throw Util.missingProperty("qty", "qty", reader),
            unitPrice ?: throw Util.missingProperty("unitPrice", "unitPrice", reader),
            productId,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: QueueOrderItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("qty")
        intAdapter.toJson(writer, value.qty)
        writer.name("unitPrice")
        longAdapter.toJson(writer, value.unitPrice)
        // productId is written even when it is null.
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QueueOrderItem)"
}
