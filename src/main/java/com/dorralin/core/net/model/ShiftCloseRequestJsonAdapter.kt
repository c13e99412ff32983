/*
 * Converts ShiftCloseRequest to and from a JSON object with the single key countedCash, read and
 * written as a Long. The property has no default, so reading needs no mask or reflective
 * constructor. It scans the object, skips unknown keys and builds the request directly.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ShiftCloseRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShiftCloseRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("countedCash")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "countedCash")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ShiftCloseRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ShiftCloseRequest {
    // Stays null until the key is seen; if the object ends without it, missingProperty throws, so
    // {} fails while {"countedCash":500,"note":"x"} yields countedCash 500.
    var countedCash: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          countedCash = longAdapter.fromJson(reader) ?: throw unexpectedNull("countedCash",
              "countedCash", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShiftCloseRequest(
      countedCash = countedCash ?: throw missingProperty("countedCash", "countedCash", reader)
    )
  }

  /**
   * Passing null throws; callers that need null must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: ShiftCloseRequest?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countedCash")
    longAdapter.toJson(writer, value.countedCash)
    writer.endObject()
  }
}
