/*
 * Reads and writes QrisChargeResponse as a JSON object with the keys ok, qrUrl, qrString, orderId,
 * static and manual; the key static maps to isStatic. fromJson walks the object once and matches
 * each key by its index in options. It stores each value in a local and clears one bit of mask0
 * for every defaulted field that appears. After the object closes, it calls the constructor
 * directly if all five defaulted fields were seen. Otherwise it hands the mask to the defaults
 * constructor, which is found by reflection and cached in constructorRef. toJson writes all six
 * keys in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QrisChargeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QrisChargeResponse>() {
    /**
     * The position of each name is the index that selectName returns, so reordering this list
     * means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "qrUrl", "qrString", "orderId",
        "static", "manual")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "ok")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "qrUrl")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isStatic")

    @Volatile
    private var constructorRef: Constructor<QrisChargeResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("QrisChargeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): QrisChargeResponse {
        var ok: Boolean? = null
        var qrUrl: String? = null
        var qrString: String? = null
        var orderId: String? = null
        var isStatic: Boolean? = null
        var manual: Boolean? = null
        // Starts with every bit set, and a set bit tells the defaults constructor to use the
        // default for that parameter. ok has no bit; qrUrl through manual use bits 1 to 5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // reply do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An ok that is present but null throws here, while an absent ok is caught
                    // only after the loop.
                    ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
                }
                1 -> {
                    qrUrl = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the null is kept instead of
                    // the default.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    qrString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    isStatic = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    manual = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC1 is all ones with bits 1 to 5 cleared. For example, a reply with only ok and
        // qrUrl leaves 0xFFFFFFFD, so the reflective path runs and defaults fill qrString,
        // orderId, isStatic and manual.
        if (mask0 == 0xFFFFFFC1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return QrisChargeResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                qrUrl = qrUrl,
                qrString = qrString,
                orderId = orderId,
                isStatic = isStatic,
                manual = manual
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<QrisChargeResponse> = this.constructorRef ?:
                QrisChargeResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments follow constructor order, then the mask, then null for the marker
            // parameter that tells the defaults constructor apart from the ordinary one.
            return localConstructor.newInstance(
                ok ?: throw Util.missingProperty("ok", "ok", reader),
                qrUrl,
                qrString,
                orderId,
                isStatic,
                manual,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: QrisChargeResponse?) {
        // Rejects null instead of writing JSON null, so callers that need JSON null must use the
        // nullSafe wrapper.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, response.ok)
        writer.name("qrUrl")
        nullableStringAdapter.toJson(writer, response.qrUrl)
        writer.name("qrString")
        nullableStringAdapter.toJson(writer, response.qrString)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, response.orderId)
        // isStatic is written back under the key static, which matches the key fromJson reads.
        writer.name("static")
        nullableBooleanAdapter.toJson(writer, response.isStatic)
        writer.name("manual")
        nullableBooleanAdapter.toJson(writer, response.manual)
        writer.endObject()
    }
}
