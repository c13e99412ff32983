/*
 * Converts between JSON objects and ChargesConfig with Moshi. All three keys are required, so
 * fromJson reads them in any order and calls the constructor directly with no default handling,
 * and toJson writes them back in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ChargesConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ChargesConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("taxRate", "taxInclusive",
      "serviceRate")

  /**
   * Shared by taxRate and serviceRate; the "taxRate" label does not tie it to one key.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "taxRate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "taxInclusive")

  override fun toString(): String = "GeneratedJsonAdapter(ChargesConfig)"

  override fun fromJson(reader: JsonReader): ChargesConfig {
    var taxRate: Double? = null
    var taxInclusive: Boolean? = null
    var serviceRate: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, whereas a key that never appears
        // throws missingProperty when the object is built; a repeated key overwrites the earlier
        // value.
        0 -> taxRate = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxRate", "taxRate",
            reader)
        1 -> taxInclusive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxInclusive",
            "taxInclusive", reader)
        2 -> serviceRate = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceRate",
            "serviceRate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so the whole object has been consumed; if several keys are
    // absent, the first in parameter order is the one reported.
    return ChargesConfig(
        taxRate = taxRate ?: throw Util.missingProperty("taxRate", "taxRate", reader),
        taxInclusive = taxInclusive ?: throw Util.missingProperty("taxInclusive", "taxInclusive", reader),
        serviceRate = serviceRate ?: throw Util.missingProperty("serviceRate", "serviceRate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChargesConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("taxRate")
    doubleAdapter.toJson(writer, value_.taxRate)
    writer.name("taxInclusive")
    booleanAdapter.toJson(writer, value_.taxInclusive)
    writer.name("serviceRate")
    doubleAdapter.toJson(writer, value_.serviceRate)
    writer.endObject()
  }
}
