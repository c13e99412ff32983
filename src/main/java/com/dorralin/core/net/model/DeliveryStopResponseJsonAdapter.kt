/*
 * Converts DeliveryStopResponse to and from a JSON object with the keys ok and stop, and hands the
 * nested stop to the DeliveryStop adapter obtained from Moshi. fromJson requires ok and uses mask0
 * to record whether stop appeared. It then calls the plain constructor if stop appeared, or the
 * cached synthetic defaults constructor if it did not. toJson writes both keys.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util as JsonUtilKt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DeliveryStopResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryStopResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "stop")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "ok")

  private val nullableDeliveryStopAdapter: JsonAdapter<DeliveryStop?> =
      moshi.adapter(DeliveryStop::class.java, emptySet(), "stop")

  @Volatile
  private var constructorRef: Constructor<DeliveryStopResponse>? = null

  override fun fromJson(reader: JsonReader): DeliveryStopResponse {
    var ok: Boolean? = null
    var stop: DeliveryStop? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // ok has no default, so it never changes mask0; a JSON null here throws, and an absent key
        // throws missingProperty after the loop.
        0 -> ok = booleanAdapter.fromJson(reader) ?: throw JsonUtilKt.unexpectedNull("ok", "ok", reader)
        1 -> {
          stop = nullableDeliveryStopAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Bit 1 belongs to stop, and 0xfffffffd means stop was read, possibly as null; when stop is
    // absent, mask0 stays -1 and the defaults constructor fills in null.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeliveryStopResponse(
          ok = ok ?: throw JsonUtilKt.missingProperty("ok", "ok", reader),
          stop = stop)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DeliveryStopResponse> =
          this.constructorRef ?:
          DeliveryStopResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              DeliveryStop::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // newInstance takes the Boolean boxed and unboxes it into the primitive parameter named in
      // the lookup above.
      return localConstructor.newInstance(
          ok ?: throw JsonUtilKt.missingProperty("ok", "ok", reader),
          stop,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryStopResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value_.ok)
    writer.name("stop")
    nullableDeliveryStopAdapter.toJson(writer, value_.stop)
    writer.endObject()
  }

  /**
   * 42 is the 21-character prefix, plus the 20-character name, plus the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DeliveryStopResponse").append(')')
      }
}
