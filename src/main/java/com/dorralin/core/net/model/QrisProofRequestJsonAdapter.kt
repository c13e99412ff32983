/*
 * Reads and writes QrisProofRequest as a JSON object with the keys code, amount, branchId and
 * image. code, amount and image are required. A JSON null for any of them fails as soon as it is
 * read, and an absent one fails after the object closes, checked in the order code, amount, image.
 * Only branchId has a default, so mask0 tracks just that field at bit 2. That bit decides between
 * the direct constructor and the reflective defaults constructor, which is cached in
 * constructorRef. toJson writes all four fields in declaration order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QrisProofRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QrisProofRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "amount", "branchId", "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    /**
     * amount must read as a whole number within long range, or the reader fails.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "branchId")

    @Volatile
    private var constructorRef: Constructor<QrisProofRequest>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("QrisProofRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): QrisProofRequest {
        var code: String? = null
        var amount: Long? = null
        var branchId: String? = null
        var image: String? = null
        // Bits 0, 1 and 3 belong to required fields and are never cleared, so only bit 2 changes.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required field given as JSON null throws here, with the field name and the
                    // reader path.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
                            reader)
                }
                2 -> {
                    // Only branchId clears a bit, and an explicit null still counts as present.
                    branchId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                            reader)
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFB means branchId was read. For example, with no branchId key mask0 stays at -1,
        // the reflective path runs and branchId takes its default of null.
        if (mask0 == 0xFFFFFFFB.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return QrisProofRequest(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                branchId = branchId,
                image = image ?: throw Util.missingProperty("image", "image", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<QrisProofRequest> = this.constructorRef ?:
                QrisProofRequest::class.java.getDeclaredConstructor(String::class.java,
                        Long::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The required fields are checked here because the loop rejects only explicit nulls,
            // not missing keys.
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                branchId,
                image ?: throw Util.missingProperty("image", "image", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, request: QrisProofRequest?) {
        // Null input throws, so nullable values need the nullSafe wrapper.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, request.code)
        writer.name("amount")
        longAdapter.toJson(writer, request.amount)
        writer.name("branchId")
        nullableStringAdapter.toJson(writer, request.branchId)
        writer.name("image")
        stringAdapter.toJson(writer, request.image)
        writer.endObject()
    }
}
