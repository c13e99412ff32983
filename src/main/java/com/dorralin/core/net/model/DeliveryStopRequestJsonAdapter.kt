/*
 * Converts DeliveryStopRequest to and from a JSON object with eight fixed keys, using delegate
 * adapters taken from the Moshi instance at construction. fromJson reads each key into a local and
 * clears a bit in mask0 for every present parameter that has a default. It then calls either the
 * plain constructor or Kotlin's synthetic defaults constructor, which is looked up once and cached
 * in constructorRef. Only schoolId is required. toJson writes all keys back in the same order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util as JsonUtilKt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DeliveryStopRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryStopRequest>() {
  /**
   * The position of each name is what selectName returns, and it matches the constructor's
   * parameter order, so bit n of mask0 belongs to the nth name; reordering this list without
   * updating the when branches and masks breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "schoolId", "porsi", "podPhoto", "podSignerName", "omprengOut", "omprengReturned",
      "incident", "clientKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "schoolId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "porsi")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "podPhoto")

  @Volatile
  private var constructorRef: Constructor<DeliveryStopRequest>? = null

  override fun fromJson(reader: JsonReader): DeliveryStopRequest {
    var schoolId: String? = null
    var porsi: Int? = null
    var podPhoto: String? = null
    var podSignerName: String? = null
    var omprengOut: Int? = null
    var omprengReturned: Int? = null
    var incident: String? = null
    var clientKey: String? = null
    // It starts with all 32 bits set; a bit still set in positions 1 to 7 tells the defaults
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their whole value, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for schoolId throws at once; if a key repeats, the last value wins in every
        // branch.
        0 -> schoolId = stringAdapter.fromJson(reader) ?: throw JsonUtilKt.unexpectedNull("schoolId",
            "schoolId", reader)
        1 -> {
          porsi = nullableIntAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is passed rather than the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          podPhoto = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          podSignerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          omprengOut = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          omprengReturned = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          incident = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          clientKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff01 is -1 with bits 1 to 7 cleared, meaning every defaulted key appeared; bit 0 stays
    // set because schoolId has no default. Example: an object with only schoolId and porsi leaves
    // 0xfffffffd, which takes the reflective path.
    if (mask0 == 0xffffff01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeliveryStopRequest(
          schoolId = schoolId ?: throw JsonUtilKt.missingProperty("schoolId", "schoolId", reader),
          porsi = porsi,
          podPhoto = podPhoto,
          podSignerName = podSignerName,
          omprengOut = omprengOut,
          omprengReturned = omprengReturned,
          incident = incident,
          clientKey = clientKey)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DeliveryStopRequest> =
          this.constructorRef ?:
          DeliveryStopRequest::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaObjectType, String::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef =
              it }
      // The arguments follow the synthetic signature: the eight values, then the mask, then a null
      // marker; the missing-schoolId check runs before the call.
      return localConstructor.newInstance(
          schoolId ?: throw JsonUtilKt.missingProperty("schoolId", "schoolId", reader),
          porsi,
          podPhoto,
          podSignerName,
          omprengOut,
          omprengReturned,
          incident,
          clientKey,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryStopRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are written; null-valued ones are kept or dropped according to the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("schoolId")
    stringAdapter.toJson(writer, value_.schoolId)
    writer.name("porsi")
    nullableIntAdapter.toJson(writer, value_.porsi)
    writer.name("podPhoto")
    nullableStringAdapter.toJson(writer, value_.podPhoto)
    writer.name("podSignerName")
    nullableStringAdapter.toJson(writer, value_.podSignerName)
    writer.name("omprengOut")
    nullableIntAdapter.toJson(writer, value_.omprengOut)
    writer.name("omprengReturned")
    nullableIntAdapter.toJson(writer, value_.omprengReturned)
    writer.name("incident")
    nullableStringAdapter.toJson(writer, value_.incident)
    writer.name("clientKey")
    nullableStringAdapter.toJson(writer, value_.clientKey)
    writer.endObject()
  }

  /**
   * The capacity of 41 is the 21-character prefix, plus the 19-character class name, plus the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DeliveryStopRequest").append(')') }
}
