/*
 * Converts DiscountConfig to and from a JSON object with the keys code, label, type and value. One
 * String adapter serves both required strings, a nullable one serves label, and a primitive double
 * adapter serves value. fromJson fills locals and clears bit 1 of mask0 only when label appears.
 * It then checks the three required fields and chooses between the direct and the reflective
 * constructor. toJson writes all four keys in declaration order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util as JsonUtilKt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DiscountConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscountConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "label", "type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<DiscountConfig>? = null

  override fun fromJson(reader: JsonReader): DiscountConfig {
    var code: String? = null
    var label: String? = null
    var type: String? = null
    var value_: Double? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // code and type share stringAdapter; a JSON null for either throws here instead of falling
        // back to anything.
        0 -> code = stringAdapter.fromJson(reader) ?: throw JsonUtilKt.unexpectedNull("code", "code", reader)
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> type = stringAdapter.fromJson(reader) ?: throw JsonUtilKt.unexpectedNull("type", "type", reader)
        // value has no default, so, like code and type, it leaves mask0 unchanged.
        3 -> value_ = doubleAdapter.fromJson(reader) ?: throw JsonUtilKt.unexpectedNull("value__", "value",
            reader)
      }
    }
    reader.endObject()
    // Only label has a default, so 0xfffffffd means label was read. Example:
    // {"code":"A","type":"t","value":5} leaves mask0 at -1, and the defaults constructor sets
    // label to null.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DiscountConfig(
          code = code ?: throw JsonUtilKt.missingProperty("code", "code", reader),
          label = label,
          type = type ?: throw JsonUtilKt.missingProperty("type", "type", reader),
          value = value_ ?: throw JsonUtilKt.missingProperty("value__", "value", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DiscountConfig> =
          this.constructorRef ?:
          DiscountConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The required checks run in argument order, so when several keys are missing, the error
      // names code first, then type, then value.
      return localConstructor.newInstance(
          code ?: throw JsonUtilKt.missingProperty("code", "code", reader),
          label,
          type ?: throw JsonUtilKt.missingProperty("type", "type", reader),
          value_ ?: throw JsonUtilKt.missingProperty("value__", "value", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DiscountConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    doubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * 36 is the 21-character prefix, plus the 14-character name, plus the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DiscountConfig").append(')') }
}
