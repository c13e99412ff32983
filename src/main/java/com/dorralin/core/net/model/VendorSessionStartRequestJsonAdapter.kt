/*
 * Converts VendorSessionStartRequest to and from a JSON object with five keys. fromJson reads keys
 * in any order and skips unknown ones. openingFloat and location must be present and non-null,
 * while branchId, lat and lng each clear a mask bit when seen. After the object ends, the mask
 * chooses between the plain constructor and the cached Kotlin defaults constructor, so absent
 * optional keys take their declared defaults. toJson writes all five keys in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtilKt
import java.lang.reflect.Constructor

class VendorSessionStartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VendorSessionStartRequest>() {
    /**
     * The position of each name here is the index that selectName returns and that the when below
     * switches on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("openingFloat", "location", "branchId", "lat", "lng")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "openingFloat")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "location")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "branchId")

    /**
     * Uses the boxed Double type, so a JSON null reads as null; this one adapter serves both lat
     * and lng.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "lat")

    @Volatile
    private var constructorRef: Constructor<VendorSessionStartRequest>? = null

    override fun fromJson(reader: JsonReader): VendorSessionStartRequest {
        var openingFloat: Long? = null
        var location: String? = null
        var branchId: String? = null
        var lat: Double? = null
        var lng: Double? = null
        // Bits 2, 3 and 4 match the parameters branchId, lat and lng, and a bit left set means
        // that parameter takes its default.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For both required fields, a JSON null throws unexpectedNull here, and an
                    // absent key throws missingProperty after the loop.
                    openingFloat = longAdapter.fromJson(reader)
                        ?: throw JsonUtilKt.unexpectedNull("openingFloat", "openingFloat", reader)
                }
                1 -> {
                    location = stringAdapter.fromJson(reader)
                        ?: throw JsonUtilKt.unexpectedNull("location", "location", reader)
                }
                2 -> {
                    branchId = nullableStringAdapter.fromJson(reader)
                    // Clear this field's bit in the mask to mark it as present
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    lat = nullableDoubleAdapter.fromJson(reader)
                    // Clear this field's bit in the mask to mark it as present
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    lng = nullableDoubleAdapter.fromJson(reader)
                    // Clear this field's bit in the mask to mark it as present
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -1 with 0x4, 0x8 and 0x10 cleared is -29, so the direct call happens only when all three
        // optional keys appeared.
        if (mask == -29) {
            return VendorSessionStartRequest(
                openingFloat = openingFloat ?: throw JsonUtilKt.missingProperty("openingFloat", "openingFloat", reader),
                location = location ?: throw JsonUtilKt.missingProperty("location", "location", reader),
                branchId = branchId,
                lat = lat,
                lng = lng
            )
        }

        // Example: with only branchId in the JSON, mask is -1 and ~0x4, which is -5, so bits 3 and
        // 4 stay set and lat and lng take their defaults.
        val localConstructor: Constructor<VendorSessionStartRequest> = this.constructorRef ?:
            VendorSessionStartRequest::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, String::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, Int::class.javaPrimitiveType, JsonUtilKt.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { this.constructorRef = it }

        // Required values are checked again here because this path is reached whenever any
        // optional key was missing.
        val result = localConstructor.newInstance(
            openingFloat ?: throw JsonUtilKt.missingProperty("openingFloat", "openingFloat", reader),                 // Parameter 0
            location ?: throw JsonUtilKt.missingProperty("location", "location", reader),                          // Parameter 1
            branchId,                        // Parameter 2
            lat,                           // Parameter 3
            lng,                           // Parameter 4
            mask, null  // Mask and default constructor marker
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: VendorSessionStartRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("openingFloat")
        longAdapter.toJson(writer, value.openingFloat)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("branchId")
        // Null optional values go through the nullable adapters; whether they appear as JSON nulls
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.branchId)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }

    /**
     * The capacity 47 equals the length of the text built here.
     */
    override fun toString(): String = buildString(47) {

        append("GeneratedJsonAdapter(").append("VendorSessionStartRequest").append(')')
    }
}
