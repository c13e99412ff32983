/*
 * Converts CatalogCategory to and from JSON with Moshi's streaming reader and writer. fromJson
 * reads "name", "id" and "sortOrder" in any order, skips other keys, and clears one mask bit for
 * each defaulted field it meets. After endObject, the mask decides between the direct constructor
 * and a cached reflective one that fills missing fields with their defaults. toJson writes the
 * three keys back in the order of options.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CatalogCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogCategory>() {
    @Volatile
    private var constructorRef: Constructor<CatalogCategory>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "sortOrder")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null sortOrder decodes to null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "sortOrder")

    override fun fromJson(reader: JsonReader): CatalogCategory {
        var name: String? = null
        var id: String? = null
        var sortOrder: Int? = null
        // Bits of parameters with defaults that were read are cleared
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // name is the only required field: an explicit null fails here, and absence fails
                // after the loop.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    sortOrder = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // -7 means bits 1 and 2 (id, sortOrder) were both cleared; for example
        // {"name":"x","id":"a"} yields -1 & ~2 = -3 and uses the reflective constructor.
        if (mask == -7) {
            return CatalogCategory(name = name ?: throw Util.missingProperty("name", "name", reader), id = id, sortOrder = sortOrder)
        }
        // Some values are absent: use the synthetic constructor that fills in the defaults
        val localConstructor: Constructor<CatalogCategory> = this.constructorRef
            ?: CatalogCategory::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The constructor was looked up with a boxed Integer for sortOrder and a primitive int for
        // the mask, matching the argument order here; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            id,
            sortOrder,
            mask,
            null
        )
    }

    /**
     * A null category throws; nullable uses must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, category: CatalogCategory?) {
        if (category == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, category.name)
        writer.name("id")
        nullableStringAdapter.toJson(writer, category.id)
        writer.name("sortOrder")
        nullableIntAdapter.toJson(writer, category.sortOrder)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the appended text, which only presizes the builder.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(CatalogCategory)") }
}
