/*
 * Converts LogoutResponse to and from a JSON object through Moshi, skipping every key except ok.
 * fromJson notes in a mask whether ok was read. It uses the primary constructor if ok was read, or
 * the cached default-arguments constructor if not.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogoutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ok")
    /**
     * Uses the boxed Boolean type so that a JSON null is accepted for ok.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ok")
    @Volatile
    private var constructorRef: Constructor<LogoutResponse>? = null
    override fun fromJson(reader: JsonReader): LogoutResponse {
        var ok: Boolean? = null
        // One bit per optional property, cleared once that property has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated ok key overwrites the earlier value.
                0 -> { ok = nullableBooleanAdapter.fromJson(reader); mask = mask and 1.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // ok is parameter 0, so reading it clears bit 0 and turns -1 into -2.
        if (mask == -2) {
            return LogoutResponse(ok)
        }
        // The property was absent: the default-arguments constructor fills it in
        val constructor = constructorRef ?: LogoutResponse::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // An empty object {} leaves the mask at -1, and ok takes its default of null.
        return constructor.newInstance(ok, mask, null)
    }
    override fun toJson(writer: JsonWriter, value: LogoutResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok"); nullableBooleanAdapter.toJson(writer, value.ok)
        writer.endObject()
    }
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(LogoutResponse)") }
}
