/*
 * Converts SafetyLogRequest to and from JSON objects, handing each field to a Moshi adapter for
 * its type. fromJson records in a bit mask which defaulted fields appeared. If all of them did, it
 * calls the constructor directly. Otherwise it calls the Kotlin defaults constructor, found by
 * reflection and cached in constructorRef, so omitted fields take their declared defaults. toJson
 * writes all six keys in declaration order.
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

class SafetyLogRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SafetyLogRequest>() {
    /**
     * The position of each key is the index selectName returns and the when branches below match,
     * so reordering one means reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "value", "ok", "note", "photo", "clientKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "kind")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, Util.NO_ANNOTATIONS, "value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, Util.NO_ANNOTATIONS, "ok")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "note")

    @Volatile
    private var constructorRef: Constructor<SafetyLogRequest>? = null

    override fun fromJson(reader: JsonReader): SafetyLogRequest {
        var kind: String? = null
        var value: Double? = null
        // Starts as false, not null, so a primitive boolean can be passed when the key is absent;
        // the still-set bit 2 then makes the constructor use the default true.
        var ok: Boolean? = false
        var note: String? = null
        var photo: String? = null
        var clientKey: String? = null
        // All bits start set; bit n matches constructor parameter n and is cleared when its key is
        // read, so a set bit asks for that default. kind is parameter 0, has no default, and its
        // bit is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    kind = stringAdapter.fromJson(reader)
                    // An explicit null fails here; an absent kind only fails after the object
                    // closes.
                    if (kind == null) {
                        throw unexpectedNull("kind", "kind", reader)
                    }
                }

                1 -> {
                    value = nullableDoubleAdapter.fromJson(reader)
                    // Cleared even when the value read is JSON null, since an explicit null counts
                    // as supplied.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    ok = booleanAdapter.fromJson(reader)
                    if (ok == null) {
                        throw unexpectedNull("ok", "ok", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    photo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    clientKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC1 is -1 with bits 1 to 5 cleared. Example: an object with only kind and ok
        // gives 0xFFFFFFFB, so the else branch runs and value, note, photo and clientKey take
        // their defaults.
        return if (mask0 == 0xFFFFFFC1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SafetyLogRequest(
                kind = kind ?: throw missingProperty("kind", "kind", reader),
                value = value,
                ok = ok!!,
                note = note,
                photo = photo,
                clientKey = clientKey
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SafetyLogRequest> = this.constructorRef ?:
                SafetyLogRequest::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                kind ?: throw missingProperty("kind", "kind", reader),
                value,
                ok,
                note,
                photo,
                clientKey,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SafetyLogRequest?) {
        // A null request cannot be written; callers with nullable values need the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("value")
        // Null optional values reach the writer as null, and its serializeNulls setting decides
        // whether the key is kept.
        nullableDoubleAdapter.toJson(writer, value_.value)
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("photo")
        nullableStringAdapter.toJson(writer, value_.photo)
        writer.name("clientKey")
        nullableStringAdapter.toJson(writer, value_.clientKey)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SafetyLogRequest)"

}
