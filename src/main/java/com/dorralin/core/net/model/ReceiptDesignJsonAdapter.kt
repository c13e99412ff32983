/*
 * Converts ReceiptDesign to and from a JSON object with the keys "paper" and "json", handing each
 * value to a nullable adapter obtained from Moshi. While reading, it records in a bit mask which
 * keys appeared. When both keys appear it calls the normal constructor. Otherwise it calls the
 * Kotlin default-arguments constructor, which is looked up by reflection once and then kept in
 * constructorRef. Writing emits both keys in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class ReceiptDesignJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceiptDesign>() {
    /**
     * selectName returns 0 for "paper", 1 for "json" and -1 for any other key, which matches the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paper", "json")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "paper")

    private val nullableDesignJsonAdapter: JsonAdapter<DesignJson?> =
        moshi.adapter(DesignJson::class.java, emptySet(), "json")

    @Volatile
    private var constructorRef: Constructor<ReceiptDesign>? = null

    public override fun fromJson(reader: JsonReader): ReceiptDesign {
        var paper: Int? = null
        var json: DesignJson? = null
        // One bit per property; a cleared bit means the property was read from JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    paper = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on rather than the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    json = nullableDesignJsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value is -1 with bits 0 and 1 cleared. For example, {"paper":1} leaves bit 1 set,
        // giving 0xfffffffe, so the else branch lets json take its null default.
        if (mask0 == 0xfffffffc.toInt()) {
            return ReceiptDesign(
                paper = paper,
                json = json,
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<ReceiptDesign> = this.constructorRef
                ?: ReceiptDesign::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    DesignJson::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                paper,
                json,
                mask0,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ReceiptDesign?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paper")
        nullableIntAdapter.toJson(writer, value_.paper)
        writer.name("json")
        nullableDesignJsonAdapter.toJson(writer, value_.json)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 characters for the prefix, 13 for the class name and one for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ReceiptDesign").append(')')
        }
}
