/*
 * Reads and writes FoodSample as a JSON object through Moshi. fromJson walks the keys and clears a
 * mask bit for each optional field it sees. It then calls the primary constructor if all three
 * optional fields appeared, or else the cached default-arguments constructor with that mask.
 * toJson writes the four properties in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FoodSampleJsonAdapter(moshi: Moshi) : JsonAdapter<FoodSample>() {
    /**
     * selectName returns the index in this list, so its order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "takenAt", "discardAt", "photoUrl")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "takenAt")
    /**
     * Filled lazily; racing first calls only repeat the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FoodSample>? = null
    override fun fromJson(reader: JsonReader): FoodSample {
        var id: String? = null; var takenAt: String? = null; var discardAt: String? = null; var photoUrl: String? = null
        // One bit per optional property, cleared once that property has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws at once; a repeated key overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> { takenAt = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { discardAt = nullableStringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { photoUrl = nullableStringAdapter.fromJson(reader); mask = mask and 8.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2 and 3 cleared is -15; bit 0 stays set because id has no default.
        if (mask == -15) {
            return FoodSample(id ?: throw Util.missingProperty("id", "id", reader), takenAt, discardAt, photoUrl)
        }
        // Some optional properties were absent: the default-arguments constructor fills them in
        val constructor = constructorRef ?: FoodSample::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Example: if only takenAt is present, the mask stays -3, so discardAt and photoUrl get
        // their null defaults; the last null fills the marker parameter.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader), takenAt, discardAt, photoUrl, mask, null,
        )
    }
    override fun toJson(writer: JsonWriter, value: FoodSample?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("takenAt"); nullableStringAdapter.toJson(writer, value.takenAt)
        writer.name("discardAt"); nullableStringAdapter.toJson(writer, value.discardAt)
        writer.name("photoUrl"); nullableStringAdapter.toJson(writer, value.photoUrl)
        writer.endObject()
    }
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(FoodSample)") }
}
