/*
 * Maps a DeliveryStop to and from a JSON object with nine known keys, using one delegate adapter
 * per value kind: non-null string, int, nullable string and boolean. While reading, values go into
 * local slots and a bit mask records which defaulted fields appeared. Once the object closes, id
 * and schoolId must be present, and the mask chooses between the plain constructor and a Kotlin
 * defaults constructor that fills the absent fields. That constructor is found by reflection on
 * first need and cached in a volatile field for later calls. Writing emits all nine keys in
 * declaration order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class DeliveryStopJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryStop>() {
  /**
   * Each name's position here is the index selectName returns, so this order must match the when
   * branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "schoolId", "porsi",
      "deliveredAt", "omprengOut", "omprengReturned", "incident", "hasPhoto", "signerName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "porsi")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deliveredAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasPhoto")

  /**
   * Concurrent first calls may each look up the constructor, but each stores an equivalent
   * reference, so later calls skip reflection.
   */
  @Volatile
  private var constructorRef: Constructor<DeliveryStop>? = null

  public override fun fromJson(reader: JsonReader): DeliveryStop {
    var id: String? = null
    var schoolId: String? = null
    // Defaulted non-null fields start at a placeholder so the reflective call never unboxes a
    // null. If the key is absent, its mask bit stays set and the constructor uses the class
    // default instead.
    var porsi: Int? = 0
    var deliveredAt: String? = null
    var omprengOut: Int? = 0
    var omprengReturned: Int? = 0
    var incident: String? = null
    var hasPhoto: Boolean? = false
    var signerName: String? = null
    // Bit i stands for constructor parameter i. All bits start set, meaning use the default, and
    // each defaulted key that is present clears its bit. Bits 0 and 1 (id, schoolId) are never
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> schoolId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("schoolId",
            "schoolId", reader)
        2 -> {
          porsi = intAdapter.fromJson(reader) ?: throw unexpectedNull("porsi", "porsi", reader)
          // porsi is parameter 2, so bit 0x4 is cleared here; the later branches clear 0x8 through
          // 0x100 for parameters 3 to 8.
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          deliveredAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          omprengOut = intAdapter.fromJson(reader) ?: throw unexpectedNull("omprengOut",
              "omprengOut", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          omprengReturned = intAdapter.fromJson(reader) ?: throw unexpectedNull("omprengReturned",
              "omprengReturned", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          incident = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          hasPhoto = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasPhoto", "hasPhoto",
              reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          signerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 2 to 8 (0x1FC) from all ones leaves 0xFFFFFE03, so this branch runs only when
    // all seven defaulted keys appeared. If porsi alone is missing, the mask is 0xFFFFFE07 and the
    // reflective path is taken.
    if (mask0 == 0xfffffe03.toInt()) {
      // All parameters with defaults are present, invoke the constructor directly.
      return DeliveryStop(
          id = id ?: throw missingProperty("id", "id", reader),
          schoolId = schoolId ?: throw missingProperty("schoolId", "schoolId", reader),
          porsi = porsi!!,
          deliveredAt = deliveredAt,
          omprengOut = omprengOut!!,
          omprengReturned = omprengReturned!!,
          incident = incident,
          hasPhoto = hasPhoto!!,
          signerName = signerName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached).
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DeliveryStop> = this.constructorRef ?:
          DeliveryStop::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing mask tells the defaults constructor which parameters get their declared
      // defaults, so placeholders passed for those are ignored. A missing id or schoolId still
      // throws before the call.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          schoolId ?: throw missingProperty("schoolId", "schoolId", reader),
          porsi,
          deliveredAt,
          omprengOut,
          omprengReturned,
          incident,
          hasPhoto,
          signerName,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DeliveryStop?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, so fields that were absent on read come back out with their default
    // values.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("schoolId")
    stringAdapter.toJson(writer, value_.schoolId)
    writer.name("porsi")
    intAdapter.toJson(writer, value_.porsi)
    writer.name("deliveredAt")
    nullableStringAdapter.toJson(writer, value_.deliveredAt)
    writer.name("omprengOut")
    intAdapter.toJson(writer, value_.omprengOut)
    writer.name("omprengReturned")
    intAdapter.toJson(writer, value_.omprengReturned)
    writer.name("incident")
    nullableStringAdapter.toJson(writer, value_.incident)
    writer.name("hasPhoto")
    booleanAdapter.toJson(writer, value_.hasPhoto)
    writer.name("signerName")
    nullableStringAdapter.toJson(writer, value_.signerName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DeliveryStop").append(')') }
}
