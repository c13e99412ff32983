/*
 * Serializes SessionCloseRequest with the keys countedCash, lat and lng, and parses it back.
 * Parsing accepts the keys in any order and skips unknown ones. countedCash must be present and
 * non-null. lat and lng each clear a mask bit when seen; unless both appear, the cached reflective
 * constructor fills the missing ones with their null defaults.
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

public class SessionCloseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SessionCloseRequest>() {
  @Volatile
  private var constructorRef: Constructor<SessionCloseRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("countedCash", "lat", "lng")

  /**
   * countedCash is read and written as a JSON number through this adapter, within the range of
   * Long.
   */
  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.java, emptySet(), "countedCash")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
    moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(SessionCloseRequest)")
  }

  override fun fromJson(reader: JsonReader): SessionCloseRequest {
    reader.beginObject()
    var countedCash: Long? = null
    var lat: Double? = null
    var lng: Double? = null
    // Bit 1 (value 2) tracks lat and bit 2 (value 4) tracks lng, matching their parameter
    // positions after countedCash at position 0.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // countedCash has no mask bit because it has no default, so a null is rejected at once.
        0 -> countedCash = longAdapter.fromJson(reader)
          ?: throw unexpectedNull("countedCash", "countedCash", reader)
        1 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          lng = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with the values 2 and 4 cleared. For {"countedCash":500,"lat":1.5}, only the value
    // 2 clears, giving a mask of -3, and the reflective path defaults lng to null.
    if (mask0 == -7) {
      return SessionCloseRequest(
        countedCash ?: throw missingProperty("countedCash", "countedCash", reader),
        lat,
        lng
      )
    }
    // Default values are applied by the synthetic constructor using the mask
    val localConstructor: Constructor<SessionCloseRequest> = this.constructorRef
      ?: SessionCloseRequest::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Int::class.javaPrimitiveType,
        DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // The arguments follow the parameter types listed in getDeclaredConstructor: the three fields,
    // then the mask, then null for the marker slot.
    return localConstructor.newInstance(
      countedCash ?: throw missingProperty("countedCash", "countedCash", reader),
      lat,
      lng,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, sessionCloseRequest: SessionCloseRequest?) {
    if (sessionCloseRequest == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countedCash")
    longAdapter.toJson(writer, sessionCloseRequest.countedCash)
    // lat and lng are passed to the writer even when null; whether they appear in the output
    // depends on the writer's serializeNulls setting.
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, sessionCloseRequest.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, sessionCloseRequest.lng)
    writer.endObject()
  }
}
