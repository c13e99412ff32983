/*
 * Converts AttendanceResponse to and from a JSON object with the keys ok and attendance, handing
 * each value to an adapter obtained from the Moshi instance. fromJson accepts the keys in any
 * order and skips unknown ones. It tracks in a bit mask whether attendance appeared, and that mask
 * decides between the plain constructor and a reflective one that applies the null default. toJson
 * always writes both keys in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AttendanceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AttendanceResponse>() {
    /**
     * Index 0 matches ok and index 1 matches attendance; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "attendance")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "ok")

    private val nullableAttendanceRecordAdapter: JsonAdapter<AttendanceRecord?> = moshi.adapter(AttendanceRecord::class.java, emptySet(), "attendance")

    /**
     * Filled by a reflective lookup on the first parse that lacks attendance, then reused by later
     * parses.
     */
    @Volatile
    private var constructorRef: Constructor<AttendanceResponse>? = null

    override fun fromJson(reader: JsonReader): AttendanceResponse {
        var ok: Boolean? = null
        var attendance: AttendanceRecord? = null
        // A set bit 1 means attendance was never seen and takes its default; clearing only that
        // bit gives -3.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for ok throws at once, while a missing ok is reported only after
                    // the object closes.
                    ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
                }

                1 -> {
                    attendance = nullableAttendanceRecordAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present, so attendance is null without
                    // going through the default path.
                    mask0 = mask0 and 0xfffffffd.toInt()
                    continue
                }
            }
        }
        reader.endObject()
        // -3 means attendance was read, so every value is known and the ordinary constructor is
        // enough.
        if (mask0 == -3) {
            return AttendanceResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                attendance = attendance,
            )
        } else {
            val localConstructor: Constructor<AttendanceResponse> =
                constructorRef ?:
                    AttendanceResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, AttendanceRecord::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing mask and null marker let the constructor substitute the default null
            // for attendance, because bit 1 is still set.
            return localConstructor.newInstance(
                ok
                    ?: throw Util.missingProperty("ok", "ok", reader),
                attendance,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AttendanceResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("attendance")
        nullableAttendanceRecordAdapter.toJson(writer, value_.attendance)
        writer.endObject()
    }

    /**
     * A capacity of 40 is 21 + 18 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("AttendanceResponse").append(')') }
}
