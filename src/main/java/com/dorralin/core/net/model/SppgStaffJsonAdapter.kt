/*
 * Converts SppgStaff to and from JSON for Moshi. fromJson maps each key through the options table
 * and requires non-null strings for id, name and jabatan. It records in a bit mask whether phone
 * and active were present. After the object closes, the mask picks either the plain constructor or
 * a cached reflective constructor that applies the class defaults. toJson writes all five keys in
 * order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util as JsonUtilKt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("unused")
class SppgStaffJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SppgStaff>() {
    /**
     * The position of each name is the case number matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "jabatan", "phone", "active")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "phone")

    /**
     * The primitive boolean delegate cannot yield null for active, and the read below also rejects
     * a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, Util.NO_ANNOTATIONS, "active")

    /**
     * The defaults-aware constructor is cached after its first lookup, and the volatile field
     * publishes it to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SppgStaff>? = null

    override fun fromJson(reader: JsonReader): SppgStaff {
        var id: String? = null
        var name: String? = null
        var jabatan: String? = null
        var phone: String? = null
        // false is only a placeholder. When active is absent, bit 4 stays set and the constructor
        // uses the declared default true.
        var active: Boolean? = false
        // Bit 3 stands for phone and bit 4 for active. Required fields never clear their bits.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present but null id fails at once, and a missing id fails after endObject
                    // with missingProperty. name and jabatan work the same way.
                    id = stringAdapter.fromJson(reader) ?: throw JsonUtilKt.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonUtilKt.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    jabatan = stringAdapter.fromJson(reader) ?: throw JsonUtilKt.unexpectedNull("jabatan", "jabatan", reader)
                }

                3 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared for an explicit null as well, so "phone": null gives null
                    // and not the default.
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    // A JSON null for active is an error rather than a fallback to the default.
                    active = booleanAdapter.fromJson(reader) ?: throw JsonUtilKt.unexpectedNull("active", "active", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared. Reaching this branch means active was read,
        // so active!! holds a value. For example, {"id":"a","name":"b","jabatan":"c"} leaves mask0
        // at -1 and goes to reflection, which yields phone null and active true.
        if (mask0 == 0xffffffe7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SppgStaff(
                id = id ?: throw JsonUtilKt.missingProperty("id", "id", reader),
                name = name ?: throw JsonUtilKt.missingProperty("name", "name", reader),
                jabatan = jabatan ?: throw JsonUtilKt.missingProperty("jabatan", "jabatan", reader),
                phone = phone,
                active = active!!
            )
        } else {
            // Reflection call with defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            SppgStaff::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, JsonUtilKt.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The synthetic constructor takes the five values, the mask and a null marker, and
            // replaces each value whose bit is set with its default.
            return localConstructor.newInstance(
                id ?: throw JsonUtilKt.missingProperty("id", "id", reader),
                name ?: throw JsonUtilKt.missingProperty("name", "name", reader),
                jabatan ?: throw JsonUtilKt.missingProperty("jabatan", "jabatan", reader),
                phone,
                active,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SppgStaff?) {
        // Null is refused here, and a nullSafe() wrapper handles null values instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("jabatan")
        stringAdapter.toJson(writer, value.jabatan)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SppgStaff)"
}
