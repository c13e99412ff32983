/*
 * Reads and writes FinishRunRequest as a JSON object with lat and lng number fields, using one
 * shared nullable Double adapter for both. fromJson clears a mask bit for each key it sees. If
 * both keys appear it calls the plain constructor; otherwise it uses the cached defaults-aware
 * constructor. toJson always writes both keys.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FinishRunRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FinishRunRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    /**
     * The boxed Double type lets a JSON null map to a Kotlin null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    @Volatile
    private var constructorRef: Constructor<FinishRunRequest>? = null

    override fun fromJson(reader: JsonReader): FinishRunRequest {
        var lat: Double? = null
        var lng: Double? = null
        // Each bit cleared here marks an optional parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated lat key overwrites the earlier value, and its bit is simply
                    // cleared again.
                    lat = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    lng = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1 and 0x2 from -1 gives -4. Example: JSON with only lat leaves the mask
        // at -2, so the reflective constructor defaults lng to null.
        if (mask0 == -4) {
            return FinishRunRequest(lat = lat, lng = lng)
        }
        // Some parameters are missing: use the synthetic defaults constructor with the mask
        val localConstructor: Constructor<FinishRunRequest> = this.constructorRef
            ?: FinishRunRequest::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                Double::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(lat, lng, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: FinishRunRequest?) {
        // A null value throws here; wrap this adapter with nullSafe to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FinishRunRequest)"
}
