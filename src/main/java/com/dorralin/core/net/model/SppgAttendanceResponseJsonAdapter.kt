/*
 * Converts SppgAttendanceResponse to and from JSON for Moshi. fromJson reads ok, attendance and
 * duplicate by index in the options table and marks the two optional keys it sees in a bit mask.
 * The mask decides whether the plain constructor is called or a cached reflective one that fills
 * in defaults. toJson writes the three keys in order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util as JsonUtilKt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("unused")
class SppgAttendanceResponseJsonAdapter (
    moshi: Moshi,
) : JsonAdapter<SppgAttendanceResponse>() {
    /**
     * Name positions 0 to 2 are the case numbers used in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("ok", "attendance", "duplicate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, Util.NO_ANNOTATIONS, "ok")

    private val nullableSppgAttendancePunchAdapter: JsonAdapter<SppgAttendancePunch?> = moshi.adapter(SppgAttendancePunch::class.java, Util.NO_ANNOTATIONS, "attendance")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, Util.NO_ANNOTATIONS, "duplicate")

    /**
     * Filled on the first read that lacks an optional key and reused after that. It is volatile so
     * other threads see it once set.
     */
    @Volatile
    private var constructorRef: Constructor<SppgAttendanceResponse>? = null

    override fun fromJson(reader: JsonReader): SppgAttendanceResponse {
        var ok: Boolean? = null
        var attendance: SppgAttendancePunch? = null
        var duplicate: Boolean? = null
        // Bit 1 stands for attendance and bit 2 for duplicate. ok has no default, so its bit is
        // never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for ok is rejected at once, and a missing ok fails after the
                    // object closes.
                    ok = booleanAdapter.fromJson(reader) ?: throw JsonUtilKt.unexpectedNull("ok", "ok", reader)
                }

                1 -> {
                    attendance = nullableSppgAttendancePunchAdapter.fromJson(reader)
                    // The bit is cleared even if the punch is null, so an explicit null stays
                    // null.
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    duplicate = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both optional keys arrived. For
        // example, {"ok":true} leaves mask0 at -1, so the reflective constructor applies the null
        // defaults.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SppgAttendanceResponse(
                ok = ok ?: throw JsonUtilKt.missingProperty("ok", "ok", reader),
                attendance = attendance,
                duplicate = duplicate
            )
        } else {
            // Reflection call with defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            SppgAttendanceResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, SppgAttendancePunch::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    JsonUtilKt.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Bits still set in mask0 make the synthetic constructor use each default in place of
            // the null passed for that parameter.
            return localConstructor.newInstance(
                ok ?: throw JsonUtilKt.missingProperty("ok", "ok", reader),
                attendance,
                duplicate,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SppgAttendanceResponse?) {
        if (value == null) {
            // Null input is refused. Callers wrap the adapter with nullSafe() when null must be
            // written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value.ok)
        writer.name("attendance")
        nullableSppgAttendancePunchAdapter.toJson(writer, value.attendance)
        writer.name("duplicate")
        nullableBooleanAdapter.toJson(writer, value.duplicate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SppgAttendanceResponse)"
}
