/*
 * Reads and writes QrisConfig as a JSON object of five optional strings, with the key static
 * mapped to staticPayload. fromJson reads each known key through one shared string adapter, clears
 * the mask bit at that field's position and skips unknown keys. If all five keys appeared, it
 * calls the constructor directly. Otherwise it passes the mask to the reflective defaults
 * constructor cached in constructorRef, so absent fields keep their declared defaults. toJson
 * writes only the five stored fields, and the derived raw value is not written.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QrisConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QrisConfig>() {
    /**
     * The order here sets the indices that the when branches match and the bits each branch
     * clears, from imageUrl at bit 0 to payload at bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "label", "nmid", "static",
        "payload")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")

    @Volatile
    private var constructorRef: Constructor<QrisConfig>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("QrisConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): QrisConfig {
        var imageUrl: String? = null
        var label: String? = null
        var nmid: String? = null
        var staticPayload: String? = null
        var payload: String? = null
        // Every field here has a default, so each of the five low bits starts set and means "use
        // the default" until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    nmid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    staticPayload = nullableStringAdapter.fromJson(reader)
                    // A JSON null clears the bit just as a string does, so it counts as present.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    payload = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 is the mask with bits 0 to 4 all cleared. For example, an object holding only
        // nmid leaves 0xFFFFFFFB, so the defaults constructor fills the other four fields.
        if (mask0 == 0xFFFFFFE0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return QrisConfig(
                imageUrl = imageUrl,
                label = label,
                nmid = nmid,
                staticPayload = staticPayload,
                payload = payload
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<QrisConfig> = this.constructorRef ?:
                QrisConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments follow constructor order, then the mask, then null for the marker
            // parameter.
            return localConstructor.newInstance(
                imageUrl,
                label,
                nmid,
                staticPayload,
                payload,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, config: QrisConfig?) {
        // Null input throws rather than producing JSON null.
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, config.imageUrl)
        writer.name("label")
        nullableStringAdapter.toJson(writer, config.label)
        writer.name("nmid")
        nullableStringAdapter.toJson(writer, config.nmid)
        writer.name("static")
        nullableStringAdapter.toJson(writer, config.staticPayload)
        writer.name("payload")
        nullableStringAdapter.toJson(writer, config.payload)
        writer.endObject()
    }
}
