/*
 * Converts VendorIdentity to and from JSON with Moshi, using a non-null String adapter for id and
 * a nullable one shared by name and code. fromJson records in mask0 which of the two defaulted
 * properties appeared. It uses the plain constructor only when both did, and otherwise the cached
 * reflective constructor that applies defaults.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION", "DEPRECATION_ERROR", "KotlinRedundantDiagnosticSuppress")
internal class VendorIdentityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VendorIdentity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<VendorIdentity>? = null

    override fun fromJson(reader: JsonReader): VendorIdentity {
        var id: String? = null
        var name: String? = null
        var code: String? = null
        // Bit 1 (0x0002) is name and bit 2 (0x0004) is code; a key clears its bit even when its
        // value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Only id rejects null; a duplicate "id" key overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
            }
        }
        reader.endObject()
        // ~0x0006 means both name and code were read. For {"id":"a","code":null}, mask0 ends as
        // ~0x0004, so the else branch passes bit 1 set and name falls back to its default.
        if (mask0 == 0x0006.inv()) {
            return VendorIdentity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                code = code
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: three Strings, the
            // int mask, then the marker; a mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException on first use.
            val localConstructor: Constructor<VendorIdentity> = this.constructorRef ?:
                    VendorIdentity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                code,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VendorIdentity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * 36 = 21 + 14 + 1, the length of the built text.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("VendorIdentity").append(')') }
}
