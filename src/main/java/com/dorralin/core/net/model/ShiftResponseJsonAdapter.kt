/*
 * Reads and writes ShiftResponse as a JSON object with the keys ok and shift. fromJson skips
 * unknown keys, throws if ok is null or missing, and clears bit 1 of a mask when shift appears.
 * With that bit cleared it calls the constructor directly; otherwise a cached synthetic
 * constructor lets shift take its null default.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShiftResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShiftResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "shift")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "ok")

    private val nullableShiftAdapter: JsonAdapter<Shift?> = moshi.adapter(Shift::class.java,
        emptySet(), "shift")

    @Volatile
    private var constructorRef: Constructor<ShiftResponse>? = null

    override fun fromJson(reader: JsonReader): ShiftResponse {
        var ok: Boolean? = null
        var shift: Shift? = null
        // Bit 1 belongs to shift. Bit 0 is never cleared, because ok has no default and is checked
        // on its own.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped whole, both name and value, so parsing stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> ok = this.booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("ok", "ok", reader)
                1 -> {
                    shift = this.nullableShiftAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 minus bit 1. {"ok":true,"shift":null} lands here, while {"ok":true}
        // keeps mask -1 and takes the reflective path.
        if (mask0 == 0xfffffffd.toInt()) {
            return ShiftResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                shift = shift
            )
        } else {
            // The parameters are ok, shift, the int mask and the marker that Kotlin appends to its
            // defaults constructor.
            val localConstructor = this.constructorRef ?: ShiftResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Shift::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                ok ?: throw Util.missingProperty("ok", "ok", reader),
                shift,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShiftResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        this.booleanAdapter.toJson(writer, value_.ok)
        writer.name("shift")
        this.nullableShiftAdapter.toJson(writer, value_.shift)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShiftResponse)"
}
