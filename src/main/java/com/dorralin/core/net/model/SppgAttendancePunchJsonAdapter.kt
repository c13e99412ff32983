/*
 * Converts SppgAttendancePunch to and from a JSON object. fromJson matches the four keys by index,
 * skips any others, and rejects a null or missing id. It clears one mask bit for each nullable key
 * it reads. If all three were read it calls the constructor directly; otherwise a cached
 * reflective defaults constructor turns the absent keys into null. toJson writes every key, id
 * first.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SppgAttendancePunchJsonAdapter(moshi: Moshi) : JsonAdapter<SppgAttendancePunch>() {
    /**
     * Index 0 is id and indexes 1 to 3 are the nullable fields, matching the when branches and the
     * mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "staffId", "type", "at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * One adapter is shared by staffId, type and at.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "staffId")

    @Volatile
    private var constructorRef: Constructor<SppgAttendancePunch>? = null

    override fun fromJson(reader: JsonReader): SppgAttendancePunch {
        var id: String? = null
        var staffId: String? = null
        var type: String? = null
        var at: String? = null
        // Bits 1, 2 and 3 track staffId, type and at. Bit 0 stays set because id is checked
        // separately.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "id":null fails here; a missing id fails after the loop with
                // missingProperty.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> {
                    staffId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    at = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 has bits 1 to 3 cleared. A punch with id and type but no at keeps bit 3 set,
        // so it goes to the reflective constructor, which makes at null.
        if (mask0 == 0xfffffff1.toInt()) {
            return SppgAttendancePunch(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                staffId = staffId,
                type = type,
                at = at
            )
        } else {
            val localConstructor = this.constructorRef ?: SppgAttendancePunch::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The argument order must mirror the getDeclaredConstructor parameter list above, with
            // the mask before the null marker.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                staffId,
                type,
                at,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SppgAttendancePunch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("staffId")
        this.nullableStringAdapter.toJson(writer, value_.staffId)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("at")
        this.nullableStringAdapter.toJson(writer, value_.at)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SppgAttendancePunch)"
}
