/*
 * Reads and writes VendorSessionResponse as a JSON object with the keys ok and session, using a
 * Moshi child adapter for each value. fromJson reads keys in any order and skips unknown ones. It
 * tracks in a bit mask whether session appeared, then calls either the plain constructor or, when
 * session was absent, the Kotlin defaults constructor found by reflection and cached in
 * constructorRef. toJson writes both keys in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtilKt
import java.lang.reflect.Constructor

class VendorSessionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VendorSessionResponse>() {
    /**
     * The position of each name sets the index that selectName returns: 0 for ok, 1 for session,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "session")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "ok")

    private val nullableVendorSessionAdapter: JsonAdapter<VendorSession?> =
        moshi.adapter<VendorSession?>(VendorSession::class.java, emptySet(), "session")

    @Volatile
    private var constructorRef: Constructor<VendorSessionResponse>? = null

    override fun fromJson(reader: JsonReader): VendorSessionResponse {
        var ok: Boolean? = null
        var session: VendorSession? = null
        // All bits start set, and a set bit tells the defaults constructor to use that parameter's
        // default; only bit 1 (session) is ever cleared here.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for ok fails here with unexpectedNull, while a missing ok key
                    // fails after the loop with missingProperty.
                    ok = booleanAdapter.fromJson(reader) ?: throw JsonUtilKt.unexpectedNull("ok", "ok", reader)
                }
                1 -> {
                    session = nullableVendorSessionAdapter.fromJson(reader)
                    // Clear this field's bit in the mask to mark it as present
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 1 cleared is -3, so this direct call runs only when session appeared in the
        // JSON, even as an explicit null.
        if (mask == -3) {
            return VendorSessionResponse(
                ok = ok ?: throw JsonUtilKt.missingProperty("ok", "ok", reader),
                session = session
            )
        }

        // Reached only when session was absent: the mask stays -1, so the defaults constructor
        // fills session with its declared default.
        val localConstructor: Constructor<VendorSessionResponse> = this.constructorRef ?:
            VendorSessionResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, VendorSession::class.java, Int::class.javaPrimitiveType,
                JsonUtilKt.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { this.constructorRef = it }

        val result = localConstructor.newInstance(
            ok ?: throw JsonUtilKt.missingProperty("ok", "ok", reader),                 // Parameter 0
            session,                     // Parameter 1
            mask, null  // Mask and default constructor marker
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: VendorSessionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value.ok)
        writer.name("session")
        // A null session goes through the nullable adapter; whether it appears as a JSON null
        // depends on the writer's serializeNulls setting.
        nullableVendorSessionAdapter.toJson(writer, value.session)
        writer.endObject()
    }

    /**
     * The capacity 43 equals the length of the text built here.
     */
    override fun toString(): String = buildString(43) {

        append("GeneratedJsonAdapter(").append("VendorSessionResponse").append(')')
    }
}
