/*
 * Converts StaffListResponse to and from JSON with Moshi, handling the keys "ok" and "staff".
 * fromJson reads each known value through a nested adapter and clears a mask bit when staff
 * appears. That mask picks between the plain constructor and a reflective one, cached in
 * constructorRef, which applies the default for staff.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION", "DEPRECATION_ERROR", "KotlinRedundantDiagnosticSuppress")
internal class StaffListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StaffListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "staff")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "ok")

    private val listOfSppgStaffAdapter: JsonAdapter<List<SppgStaff>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SppgStaff::class.java),
            emptySet(), "staff")

    @Volatile
    private var constructorRef: Constructor<StaffListResponse>? = null

    override fun fromJson(reader: JsonReader): StaffListResponse {
        var ok: Boolean? = null
        var staff: List<SppgStaff>? = null
        // Every bit starts set; bit 1 (0x0002) stands for staff and is cleared only after a
        // non-null list is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "ok", 1 for "staff" and -1 for any other key, whose name and
            // value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here, while an absent key fails only after the
                    // loop via missingProperty.
                    ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok",
                            reader)
                }
                1 -> {
                    staff = listOfSppgStaffAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("staff", "staff", reader)

                    // staff has a default value, so record that it was set.
                    mask0 = mask0 and 0x0002.inv()
                }
            }
        }
        reader.endObject()
        // This holds only if staff was read, so the cast below cannot meet null; {"ok":true}
        // leaves mask0 at -1 and takes the else branch.
        if (mask0 == 0x0002.inv()) {
            return StaffListResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                staff = staff as List<SppgStaff>
            )
        } else {
            val localConstructor: Constructor<StaffListResponse> = this.constructorRef ?:
                    StaffListResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The staff bit is still set, so the constructor uses the declared default in place of
            // the null staff passed here.
            return localConstructor.newInstance(
                ok ?: throw Util.missingProperty("ok", "ok", reader),
                staff,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StaffListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("staff")
        listOfSppgStaffAdapter.toJson(writer, value_.staff)
        writer.endObject()
    }

    /**
     * 39 is the length of the built text: 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("StaffListResponse").append(')') }
}
