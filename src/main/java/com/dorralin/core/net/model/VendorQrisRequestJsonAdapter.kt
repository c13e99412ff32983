/*
 * Converts VendorQrisRequest to and from a JSON object with one required Long field, "amount".
 * fromJson matches names against the options table, skips every other name, and builds the request
 * only after the object closes; toJson writes the single field back.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class VendorQrisRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VendorQrisRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "amount")

  public override fun fromJson(reader: JsonReader): VendorQrisRequest {
    var amount: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, while an absent key is caught after the loop by
          // missingProperty, so the two cases raise different errors.
          amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VendorQrisRequest(
      amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: VendorQrisRequest?) {
    // Null values are rejected; a caller that needs them must wrap this adapter with nullSafe().
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("amount")
    longAdapter.toJson(writer, value.amount)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length of "GeneratedJsonAdapter(VendorQrisRequest)": 21 + 17 + 1.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VendorQrisRequest").append(')') }
}
