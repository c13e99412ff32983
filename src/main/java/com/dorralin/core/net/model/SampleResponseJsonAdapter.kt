/*
 * Converts between SampleResponse and a JSON object with the keys "ok" and "sample". fromJson
 * reads the keys in any order and skips unknown ones. It then builds the object either with the
 * public constructor or with a cached reflective constructor that fills defaults from a bit mask.
 * toJson writes both keys in a fixed order.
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

public class SampleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SampleResponse>() {
  /**
   * Looked up on the first read that lacks "sample" and reused afterwards. It is volatile so a
   * value stored by one thread is seen by others; a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SampleResponse>? = null

  /**
   * selectName returns the index in this list: 0 for "ok", 1 for "sample", and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "sample")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "ok")

  private val nullableFoodSampleAdapter: JsonAdapter<FoodSample?> =
    moshi.adapter(FoodSample::class.java, emptySet(), "sample")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(SampleResponse)")
  }

  override fun fromJson(reader: JsonReader): SampleResponse {
    reader.beginObject()
    var ok: Boolean? = null
    var sample: FoodSample? = null
    // All bits start set. Bit 1 (value 2) is cleared once "sample" is read, which marks it as
    // supplied rather than defaulted. "ok" has no bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. An explicit JSON null for "ok" fails here,
        // while an absent "ok" fails only after the loop.
        0 -> ok = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("ok", "ok", reader)
        1 -> {
          sample = nullableFoodSampleAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so both the name and its value are skipped
          // before moving to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 is -1 with the value 2 cleared, so "sample" was present (even as null) and no default is
    // needed.
    if (mask0 == -3) {
      return SampleResponse(ok ?: throw missingProperty("ok", "ok", reader), sample)
    }
    // Default values are applied by the synthetic constructor using the mask
    val localConstructor: Constructor<SampleResponse> = this.constructorRef
      ?: SampleResponse::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType,
        FoodSample::class.java,
        Int::class.javaPrimitiveType,
        DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // The mask tells the constructor which parameters to default, and the trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(
      ok ?: throw missingProperty("ok", "ok", reader),
      sample,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, sampleResponse: SampleResponse?) {
    if (sampleResponse == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, sampleResponse.ok)
    writer.name("sample")
    nullableFoodSampleAdapter.toJson(writer, sampleResponse.sample)
    writer.endObject()
  }
}
