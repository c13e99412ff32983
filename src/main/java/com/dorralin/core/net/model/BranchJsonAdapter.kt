/*
 * Converts Branch to and from a JSON object with the keys id and name. fromJson requires a
 * non-null string id, accepts a null or missing name, and skips unknown keys. A bit mask records
 * whether name appeared. If name is missing, a reflective constructor applies its null default.
 * toJson writes id and then name.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class BranchJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Branch>() {
    /**
     * id is option 0 and name is option 1; other keys return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * Both adapters read strings; this one serves id, and a null it returns is rejected in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Branch>? = null

    override fun fromJson(reader: JsonReader): Branch {
        var id: String? = null
        var name: String? = null
        // Clearing bit 1 when name is read turns -1 into -3, the value that selects the direct
        // constructor.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for id throws here, while an absent id throws missingProperty
                    // after endObject.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    // A present but null name counts as supplied, so no default lookup is needed.
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                    continue
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            // Both values are known here; id is still checked because the loop may never have seen
            // it.
            return Branch(id = id ?: throw Util.missingProperty("id", "id", reader), name = name)
        } else {
            val localConstructor: Constructor<Branch> =
                constructorRef ?:
                    Branch::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Passing the mask with bit 1 set makes the constructor use the null default for name.
            return localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                name,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Branch?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * Capacity 28 is 21 + 6 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("Branch").append(')') }
}
