/*
 * Converts GoogleAuthRequest to and from a JSON object through Moshi. fromJson reads credential
 * and code, and tracks in a mask whether code appeared. With code present it calls the primary
 * constructor; otherwise it calls the cached default-arguments constructor so that code gets its
 * default. toJson writes both keys in order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoogleAuthRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleAuthRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("credential", "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "credential")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")
    @Volatile
    private var constructorRef: Constructor<GoogleAuthRequest>? = null
    override fun fromJson(reader: JsonReader): GoogleAuthRequest {
        var credential: String? = null
        var code: String? = null
        // One bit per optional property, cleared once that property has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null credential throws here; an absent one throws only after the object
                // is closed, at the missingProperty check.
                0 -> credential = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credential", "credential", reader)
                1 -> { code = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // -1 with bit 1 cleared is -3, meaning code was read; bit 0 belongs to credential, which
        // has no default.
        if (mask == -3) {
            return GoogleAuthRequest(credential ?: throw Util.missingProperty("credential", "credential", reader), code)
        }
        // Some optional properties were absent: the default-arguments constructor fills them in
        val constructor = constructorRef ?: GoogleAuthRequest::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // When code is absent the mask stays -1, and the constructor supplies code's default of
        // null.
        return constructor.newInstance(
            credential ?: throw Util.missingProperty("credential", "credential", reader), code, mask, null,
        )
    }
    /**
     * A null value throws instead of writing JSON null; the message points to nullSafe() for
     * nullable use.
     */
    override fun toJson(writer: JsonWriter, value: GoogleAuthRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("credential"); stringAdapter.toJson(writer, value.credential)
        writer.name("code"); nullableStringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(GoogleAuthRequest)") }
}
