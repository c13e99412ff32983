/*
 * Converts SalePayment to and from a JSON object with the keys method, amount and reference, using
 * one sub-adapter per field type taken from the Moshi instance. Reading matches each key by index
 * and rejects a null or missing method or amount. It also uses a bit mask to record whether
 * reference appeared. When reference appeared, the primary constructor is called directly;
 * otherwise a defaults constructor is found by reflection, cached, and given the mask. Writing
 * names the three keys in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtilKt

class SalePaymentJsonAdapter(moshi: Moshi) : JsonAdapter<SalePayment>() {

    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val longAdapter: JsonAdapter<Long>
    private val nullableStringAdapter: JsonAdapter<String?>

    /**
     * Cached defaults constructor, set only by the first read that lacks reference and shared
     * across threads through the volatile field.
     */
    @Volatile
    private var constructorRef: Constructor<SalePayment>? = null

    init {

        // The key order here fixes the indices 0, 1 and 2 that selectName returns in fromJson.
        options = JsonReader.Options.of("method", "amount", "reference")

        stringAdapter = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "method")

        longAdapter = moshi.adapter(Long::class.javaPrimitiveType!!, Util.NO_ANNOTATIONS, "amount")

        nullableStringAdapter = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "reference")
    }

    override fun fromJson(reader: JsonReader): SalePayment {
        reader.beginObject()
        // All bits start set, and reading reference clears bit 2, so -1 and 4.inv() gives -5.
        var mask = -1
        var method: String? = null
        var amount: Long? = null
        var reference: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> method = stringAdapter.fromJson(reader)
                    ?: throw JsonUtilKt.unexpectedNull("method", "method", reader)
                1 -> amount = longAdapter.fromJson(reader)
                    ?: throw JsonUtilKt.unexpectedNull("amount", "amount", reader)
                2 -> { reference = nullableStringAdapter.fromJson(reader); mask = mask and 4.inv() }
            }
        }
        reader.endObject()
        // -5 means reference was present, so no default is needed. For example,
        // {"method":"card","amount":5} keeps -1 and takes the reflective path, where the set bit
        // makes the constructor apply reference's declared default.
        return if (mask == -5) SalePayment(
            method ?: throw JsonUtilKt.missingProperty("method", "method", reader),
            (amount ?: throw JsonUtilKt.missingProperty("amount", "amount", reader)),
            reference,
        )
        else (constructorRef
            ?: SalePayment::class.java
            .getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, JsonUtilKt.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it })
            .newInstance(
            (method ?: throw JsonUtilKt.missingProperty("method", "method", reader)),
            (amount ?: throw JsonUtilKt.missingProperty("amount", "amount", reader)),
            reference,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SalePayment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(SalePayment)") }
}
