/*
 * Converts QrisProofResponse to and from a JSON object with keys ok, id and imageUrl. fromJson
 * notes in a bit mask which optional keys arrived: if both did it calls the primary constructor,
 * otherwise it reflectively calls Kotlin's synthetic default-argument constructor so that absent
 * fields take their declared defaults. toJson writes all three keys in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [QrisProofResponse] with optional `id` and `imageUrl`.
 */
class QrisProofResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QrisProofResponse>() {
    /**
     * The position of each name is the number that selectName returns (0 ok, 1 id, 2 imageUrl),
     * and the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "id", "imageUrl")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "ok",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * The reflective constructor lookup runs once and is then cached. Racing threads may each look
     * it up, but they store the same constructor, and the volatile field makes the stored value
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<QrisProofResponse>? = null

    override fun fromJson(reader: JsonReader): QrisProofResponse {
        var ok: Boolean? = null
        var id: String? = null
        var imageUrl: String? = null
        // All bits start set. Bit 1 is cleared when id is read and bit 2 when imageUrl is read,
        // even if the JSON value is null, so an explicit null stays null rather than taking the
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ok = booleanAdapter.fromJson(reader)
                    if (ok == null) throw Util.unexpectedNull("ok", "ok", reader)
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 2 and 4 cleared is -7, meaning both optional keys were present. For
        // {"ok":true,"id":"a"} the mask is -3, so the reflective path runs and imageUrl takes its
        // default.
        if (mask == -7) {
            return QrisProofResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                id = id,
                imageUrl = imageUrl,
            )
        }
        var ctor = constructorRef
        if (ctor == null) {
            ctor = QrisProofResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }
        // The trailing null fills the DefaultConstructorMarker parameter, and ok is still required
        // on this path.
        return ctor.newInstance(
            ok ?: throw Util.missingProperty("ok", "ok", reader),
            id,
            imageUrl,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: QrisProofResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value.ok)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QrisProofResponse)"
}
