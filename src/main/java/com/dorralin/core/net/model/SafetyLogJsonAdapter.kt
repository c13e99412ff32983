/*
 * Converts SafetyLog to and from a JSON object. The required id and kind throw when they are null
 * or absent. The four defaulted properties, ok, value, note and at, each own a bit in mask0, which
 * is cleared when their key is read. If all four were read, the primary constructor is used.
 * Otherwise the cached reflective default-arguments constructor fills in the missing ones, so a
 * missing ok becomes true rather than the local false. toJson writes all six keys in declaration
 * order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class SafetyLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SafetyLog>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "ok", "value",
        "note", "at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "ok")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<SafetyLog>? = null

    public override fun fromJson(reader: JsonReader): SafetyLog {
        // false is only a placeholder. When ok is absent its mask bit stays set, and the
        // constructor substitutes the default true.
        var ok: Boolean = false
        reader.beginObject()
        // One bit per defaulted property; a cleared bit means the property was read from JSON
        var mask0 = -1
        var id: String? = null
        var kind: String? = null
        var value: String? = null
        var note: String? = null
        var at: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
                        reader)
                2 -> {
                    // An explicit null for ok throws here rather than falling back to true.
                    ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
                    // Bit numbers follow parameter positions. ok is parameter 2, so 0xfffffffb
                    // clears bit 2, and value, note and at clear bits 3, 4 and 5.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    at = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc3 is -1 with bits 2 to 5 cleared. Bits 0 and 1 belong to id and kind, which
        // have no defaults and are never cleared. For example, {"id":"a","kind":"b","ok":false}
        // leaves bits 3 to 5 set and takes the else branch.
        if (mask0 == 0xffffffc3.toInt()) {
            return SafetyLog(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                ok = ok,
                value = value,
                note = note,
                at = at,
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<SafetyLog> = this.constructorRef
                ?: SafetyLog::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The required properties are still checked here, so a missing id throws before the
            // constructor is invoked.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                ok,
                value,
                note,
                at,
                mask0,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SafetyLog?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("at")
        nullableStringAdapter.toJson(writer, value_.at)
        writer.endObject()
    }

    /**
     * 31 is the exact length: 21 characters for the prefix, 9 for SafetyLog and one for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("SafetyLog").append(')')
        }
}
