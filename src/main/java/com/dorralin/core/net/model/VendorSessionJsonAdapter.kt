/*
 * Reads and writes VendorSession as a JSON object. fromJson fills locals for the required id, four
 * nullable Long fields and a nullable Int, and marks in _mask0 which optional keys appeared. If
 * all of them appeared, it calls the primary constructor; otherwise it calls the Kotlin defaults
 * constructor, found once by reflection and kept in constructorRef. Unknown keys are skipped.
 * toJson writes all six names in declaration order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class VendorSessionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VendorSession>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "openingFloat", "totalSales",
      "qrisTotal", "expectedCash", "txCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Long, whose adapter turns a JSON null into Kotlin null
   * instead of failing as the primitive adapter would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "openingFloat")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "txCount")

  @Volatile
  private var constructorRef: Constructor<VendorSession>? = null

  public override fun fromJson(reader: JsonReader): VendorSession {
    var id: String? = null
    var openingFloat: Long? = null
    var totalSales: Long? = null
    var qrisTotal: Long? = null
    var expectedCash: Long? = null
    var txCount: Int? = null
    // Bits 2, 4, 8, 16 and 32 belong to openingFloat through txCount; reading a key clears its bit
    // whether its value is null or not.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for id fails here; an absent id fails later through missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          openingFloat = nullableLongAdapter.fromJson(reader)
          _mask0 = _mask0 and 2.inv()
        }
        2 -> {
          totalSales = nullableLongAdapter.fromJson(reader)
          _mask0 = _mask0 and 4.inv()
        }
        3 -> {
          qrisTotal = nullableLongAdapter.fromJson(reader)
          _mask0 = _mask0 and 8.inv()
        }
        4 -> {
          expectedCash = nullableLongAdapter.fromJson(reader)
          _mask0 = _mask0 and 16.inv()
        }
        5 -> {
          txCount = nullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 32.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing 2+4+8+16+32 = 62 = 0x3E from -1 leaves 0xffffffc1, so this matches only when every
    // optional key was present.
    if (_mask0 == 0xffffffc1.toInt()) {
      return VendorSession(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        openingFloat = openingFloat,
        totalSales = totalSales,
        qrisTotal = qrisTotal,
        expectedCash = expectedCash,
        txCount = txCount,
      )
    }
    // The parameter types must match the constructor exactly: boxed Long and Int for the nullable
    // fields, then a primitive int for the mask, and the marker class last.
    val localConstructor = constructorRef ?: VendorSession::class.java.getDeclaredConstructor(String::class.java,
        Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
        Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    // The final null fills the marker parameter, and the mask tells the constructor which fields
    // take their null default.
    return localConstructor.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      openingFloat,
      totalSales,
      qrisTotal,
      expectedCash,
      txCount,
      _mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: VendorSession?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("openingFloat")
    nullableLongAdapter.toJson(writer, value.openingFloat)
    writer.name("totalSales")
    nullableLongAdapter.toJson(writer, value.totalSales)
    writer.name("qrisTotal")
    nullableLongAdapter.toJson(writer, value.qrisTotal)
    writer.name("expectedCash")
    nullableLongAdapter.toJson(writer, value.expectedCash)
    writer.name("txCount")
    nullableIntAdapter.toJson(writer, value.txCount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VendorSession").append(')') }
}
