/*
 * Reads and writes VendorQrisResponse as a JSON object. fromJson puts each known key into a local
 * and records in _mask0 which optional keys were seen. It then calls either the primary
 * constructor or, when some optional keys were missing, the Kotlin defaults constructor, which is
 * found once by reflection and cached in constructorRef. The required "mode" uses a non-null
 * adapter, and the six optional fields share one nullable string adapter. toJson writes all seven
 * names in declaration order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class VendorQrisResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VendorQrisResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mode", "qrUrl", "qrString",
      "orderId", "imageUrl", "label", "expiresAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "mode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "qrUrl")

  /**
   * Cached defaults constructor; Volatile makes one thread's lookup visible to others, and a race
   * between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VendorQrisResponse>? = null

  public override fun fromJson(reader: JsonReader): VendorQrisResponse {
    var mode: String? = null
    var qrUrl: String? = null
    var qrString: String? = null
    var orderId: String? = null
    var imageUrl: String? = null
    var label: String? = null
    var expiresAt: String? = null
    // Starts with all bits set. Each optional key clears its own bit once read, from qrUrl (2)
    // through expiresAt (64), even when the value is null, so a bit still set means that key was
    // absent.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
        }
        1 -> {
          qrUrl = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 2.inv()
        }
        2 -> {
          qrString = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 4.inv()
        }
        3 -> {
          orderId = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 8.inv()
        }
        4 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 16.inv()
        }
        5 -> {
          label = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 32.inv()
        }
        6 -> {
          expiresAt = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 64.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing 2+4+8+16+32+64 = 126 = 0x7E from -1 leaves 0xffffff81. Bit 0 for mode is never
    // cleared, so this matches only when every optional key appeared and no default is needed.
    if (_mask0 == 0xffffff81.toInt()) {
      return VendorQrisResponse(
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
        qrUrl = qrUrl,
        qrString = qrString,
        orderId = orderId,
        imageUrl = imageUrl,
        label = label,
        expiresAt = expiresAt,
      )
    }
    // The lookup needs seven String parameters, then a primitive int for the mask and the marker
    // class. This constructor applies the default of each parameter whose mask bit is still set.
    val localConstructor = constructorRef
        ?: VendorQrisResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
    // The trailing null fills the marker parameter; a missing mode still throws before the
    // reflective call, because mode has no default.
    return localConstructor.newInstance(
      mode ?: throw Util.missingProperty("mode", "mode", reader),
      qrUrl,
      qrString,
      orderId,
      imageUrl,
      label,
      expiresAt,
      _mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: VendorQrisResponse?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("mode")
    stringAdapter.toJson(writer, value.mode)
    writer.name("qrUrl")
    nullableStringAdapter.toJson(writer, value.qrUrl)
    writer.name("qrString")
    nullableStringAdapter.toJson(writer, value.qrString)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value.orderId)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("expiresAt")
    nullableStringAdapter.toJson(writer, value.expiresAt)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("VendorQrisResponse").append(')') }
}
