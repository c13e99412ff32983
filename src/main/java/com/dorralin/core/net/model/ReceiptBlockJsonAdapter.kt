/*
 * Converts ReceiptBlock values to and from JSON objects with Moshi, using the same scheme as the
 * QueueOrder adapter. Keys are read in any order into locals and unknown keys are skipped. The
 * required key is checked, and the object is built either directly or through the cached
 * defaults-aware constructor. toJson writes all five keys in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReceiptBlockJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReceiptBlock>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "size", "align", "opacity", "label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(), "key"
      )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(), "size"
      )

  /**
   * The boxed Double type lets a JSON null be read as a null opacity, and it matches the Double
   * parameter type used in getDeclaredConstructor below.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
      Double::class.javaObjectType,
      emptySet(), "opacity"
      )

  @Volatile
  private var constructorRef: Constructor<ReceiptBlock>? = null

  /**
   * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "ReceiptBlock" + 1 for ")".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ReceiptBlock").append(')')
      }

  override fun fromJson(reader: JsonReader): ReceiptBlock {
    var key: String? = null
    var size: String? = null
    var align: String? = null
    var opacity: Double? = null
    var label: String? = null
    // One cleared bit per defaulted parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          }
        // An explicit null key is rejected here; an absent key is rejected later by
        // missingProperty.
        0 -> key = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("key", "key", reader)
        // Bits 1 to 4 track size, align, opacity and label; bit 0 belongs to key, which no branch
        // clears.
        1 -> {
          size = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
          }
        2 -> {
          align = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
          }
        3 -> {
          opacity = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
          }
        4 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
          }
        }
      }
    reader.endObject()
    // All defaulted parameters were present: call the primary constructor directly
    if (mask0 == 0x1e.inv()) {
      // mask0 equals ~0x1e once all four optional keys were seen, even with null values; since
      // every ReceiptBlock default is null, both paths give the same fields, and the direct call
      // only skips reflection.
      return ReceiptBlock(
          key = key ?: throw Util.missingProperty("key", "key", reader),
          size = size,
          align = align,
          opacity = opacity,
          label = label
          )
      }
    // For example, {"key":"a","size":"s"} leaves mask0 at -1 and ~0x2, so align, opacity and label
    // take their null defaults.
    val localConstructor: Constructor<ReceiptBlock> =
        this.constructorRef ?:
        ReceiptBlock::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Double::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        key ?: throw Util.missingProperty("key", "key", reader),
        size,
        align,
        opacity,
        label,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Nullable fields are written through the same delegates, so null values go to the writer as
   * nulls.
   */
  override fun toJson(writer: JsonWriter, value_: ReceiptBlock?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("size")
    nullableStringAdapter.toJson(writer, value_.size)
    writer.name("align")
    nullableStringAdapter.toJson(writer, value_.align)
    writer.name("opacity")
    nullableDoubleAdapter.toJson(writer, value_.opacity)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
