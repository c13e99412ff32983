/*
 * Converts ZonaAman to and from a JSON object with the keys safeUntil and expired. fromJson reads
 * keys in any order, skips unknown ones and clears one mask bit for each known key it sees. If
 * both keys appeared, it calls the constructor directly; otherwise it calls the Kotlin defaults
 * constructor, cached in constructorRef, so missing keys take their declared defaults. toJson
 * writes both keys in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtilKt
import java.lang.reflect.Constructor

class ZonaAmanJsonAdapter(moshi: Moshi) : JsonAdapter<ZonaAman>() {
    private val options: JsonReader.Options = JsonReader.Options.of("safeUntil", "expired")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "safeUntil")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "expired")

    @Volatile
    private var constructorRef: Constructor<ZonaAman>? = null

    override fun fromJson(reader: JsonReader): ZonaAman {
        var safeUntil: String? = null
        // Starts as false rather than null. When the key is absent, this false is still passed,
        // but its set mask bit makes the constructor use the declared default.
        var expired: Boolean? = false
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    safeUntil = nullableStringAdapter.fromJson(reader)
                    // Clear this field's bit in the mask to mark it as present
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // expired may be missing but not null: a JSON null throws unexpectedNull
                    // instead of falling back to the default.
                    expired = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtilKt.unexpectedNull("expired", "expired", reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with 0x1 and 0x2 cleared is -4, so this path needs both keys present, and expired
        // then holds a parsed value.
        if (mask == -4) {
            return ZonaAman(
                safeUntil = safeUntil,
                expired = expired!!
            )
        }

        // Example: for {"expired": true}, mask is -1 and ~0x2, which is -3, so bit 0 stays set and
        // safeUntil takes its default.
        val localConstructor: Constructor<ZonaAman> = this.constructorRef ?:
            ZonaAman::class.java.getDeclaredConstructor(
                String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, JsonUtilKt.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { this.constructorRef = it }

        val result = localConstructor.newInstance(
            safeUntil,                     // Parameter 0
            expired,                     // Parameter 1
            mask, null  // Mask and default constructor marker
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: ZonaAman?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("safeUntil")
        nullableStringAdapter.toJson(writer, value.safeUntil)
        writer.name("expired")
        booleanAdapter.toJson(writer, value.expired)
        writer.endObject()
    }

    /**
     * The capacity 30 equals the length of the text built here.
     */
    override fun toString(): String = buildString(30) {

        append("GeneratedJsonAdapter(").append("ZonaAman").append(')')
    }
}
