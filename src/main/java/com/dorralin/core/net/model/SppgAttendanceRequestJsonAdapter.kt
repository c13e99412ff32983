/*
 * Converts SppgAttendanceRequest to and from JSON objects for Moshi. fromJson matches each key
 * against the options table and reads its value through one of three delegate adapters. It also
 * clears a bit in a mask for each of the six optional keys it sees. The mask then chooses between
 * the plain constructor and a cached reflective call to the defaults-aware constructor. toJson
 * writes all eight keys in a fixed order through the same delegates.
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
class SppgAttendanceRequestJsonAdapter (
    moshi: Moshi,
) : JsonAdapter<SppgAttendanceRequest>() {
    /**
     * The position of each name is the case number matched in fromJson, so any reordering here
     * must be mirrored in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("staffId", "type",
            "lat", "lng", "accuracy", "source", "at", "clientKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "staffId")

    /**
     * The boxed Double delegate is shared by lat, lng and accuracy, so a JSON null comes back as
     * null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, Util.NO_ANNOTATIONS, "lat")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "source")

    @Volatile
    private var constructorRef: Constructor<SppgAttendanceRequest>? = null

    override fun fromJson(reader: JsonReader): SppgAttendanceRequest {
        var staffId: String? = null
        var type: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var accuracy: Double? = null
        var source: String? = null
        var at: String? = null
        var clientKey: String? = null
        // Starts with every bit set. Bit n stands for constructor parameter n and is cleared when
        // key n is read, so a bit still set means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not,
                    // instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    staffId = stringAdapter.fromJson(reader)
                    // A present but null staffId fails here, while an absent one fails later with
                    // missingProperty. A repeated key keeps its last value.
                    if (staffId == null) {
                        throw JsonUtilKt.unexpectedNull("staffId", "staffId", reader)
                    }
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw JsonUtilKt.unexpectedNull("type", "type", reader)
                    }
                }

                2 -> {
                    lat = nullableDoubleAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed on and does not get replaced by a default.
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    lng = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    accuracy = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    at = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    clientKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff03 is -1 with bits 2 through 7 cleared. Sending all eight keys gives this value
        // and takes the plain constructor, while sending only staffId and type leaves mask0 at -1
        // and takes the reflective path.
        if (mask0 == 0xffffff03.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SppgAttendanceRequest(
                staffId = staffId ?: throw JsonUtilKt.missingProperty("staffId", "staffId", reader),
                type = type ?: throw JsonUtilKt.missingProperty("type", "type", reader),
                lat = lat,
                lng = lng,
                accuracy = accuracy,
                source = source,
                at = at,
                clientKey = clientKey
            )
        } else {
            // Reflection call with defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: SppgAttendanceRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonUtilKt.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The synthetic constructor takes the eight values, the mask and a null marker. For
            // each set bit it ignores the passed value and uses the parameter's declared default.
            return localConstructor.newInstance(
                staffId ?: throw JsonUtilKt.missingProperty("staffId", "staffId", reader),
                type ?: throw JsonUtilKt.missingProperty("type", "type", reader),
                lat,
                lng,
                accuracy,
                source,
                at,
                clientKey,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SppgAttendanceRequest?) {
        if (value == null) {
            // Null is refused here. A nullSafe() wrapper deals with null before this adapter is
            // reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("staffId")
        stringAdapter.toJson(writer, value.staffId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, value.lng)
        writer.name("accuracy")
        nullableDoubleAdapter.toJson(writer, value.accuracy)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("at")
        nullableStringAdapter.toJson(writer, value.at)
        writer.name("clientKey")
        nullableStringAdapter.toJson(writer, value.clientKey)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SppgAttendanceRequest)"
}
