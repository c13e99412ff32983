/*
 * Reads and writes SampleRequest with two optional string keys, photo and clientKey, through one
 * nullable string adapter. Any key may be null or missing, so absent data never makes reading
 * throw; instead, each key that is seen clears its own mask bit. The plain constructor is used
 * only when both keys were seen. Any other mask goes to the cached defaults constructor, so
 * missing keys take their declared defaults.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtilKt

class SampleRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SampleRequest>() {

    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<SampleRequest>? = null

    init {

        options = JsonReader.Options.of("photo", "clientKey")

        nullableStringAdapter = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "photo")
    }

    override fun fromJson(reader: JsonReader): SampleRequest {
        reader.beginObject()
        // Bit 0 is photo and bit 1 is clientKey; a set bit means that key was absent.
        var mask = -1
        var photo: String? = null
        var clientKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { photo = nullableStringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { clientKey = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
            }
        }
        reader.endObject()
        // Seeing both keys gives -1 & ~1 & ~2 = -4. Seeing only photo gives -2, which leaves bit 1
        // set, so clientKey falls back to its default.
        return if (mask == -4) SampleRequest(photo, clientKey)
        else (constructorRef
            ?: SampleRequest::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonUtilKt.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it })
            .newInstance(photo, clientKey, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SampleRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("photo")
        nullableStringAdapter.toJson(writer, value_.photo)
        writer.name("clientKey")
        nullableStringAdapter.toJson(writer, value_.clientKey)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(SampleRequest)") }
}
