/*
 * Converts between JSON objects and ControlCardResponse through Moshi, delegating each key to a
 * per-type adapter. fromJson records in a bitmask which defaulted keys appeared. If all of them
 * appeared it calls the primary constructor; otherwise it reflectively calls the Kotlin defaults
 * constructor, which is cached in constructorRef. toJson writes ok, date and card in that fixed
 * order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ControlCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ControlCardResponse>() {
  /**
   * The index of each name here is what selectName returns in fromJson, so reordering these names
   * means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "date", "card")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "ok")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  private val nullableControlCardAdapter: JsonAdapter<ControlCard?> =
      moshi.adapter(ControlCard::class.java, emptySet(), "card")

  @Volatile
  private var constructorRef: Constructor<ControlCardResponse>? = null

  public override fun fromJson(reader: JsonReader): ControlCardResponse {
    var ok: Boolean? = null
    var date: String? = null
    var card: ControlCard? = null
    // A set bit means that parameter keeps its default: bit 1 is date and bit 2 is card, matching
    // their constructor positions. ok has no bit because it is required.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          ok = this.booleanAdapter.fromJson(reader)
          if (ok == null) {
            throw Util.unexpectedNull("ok", "ok", reader)
          }
        }
        1 -> {
          date = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          card = this.nullableControlCardAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared. For {"ok":true,"date":"x"}, mask0 ends as
    // 0xfffffffd, so bit 2 stays set and card falls to its default through the reflective path.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ControlCardResponse(
          ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
          date = date,
          card = card
      )
    } else {
      // Some defaults are missing, go through the synthetic constructor
      val localConstructor: Constructor<ControlCardResponse> = this.constructorRef
          ?: ControlCardResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              String::class.java, ControlCard::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          ok ?: throw Util.missingProperty("ok", "ok", reader),
          date,
          card,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ControlCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    this.booleanAdapter.toJson(writer, value_.ok)
    writer.name("date")
    this.nullableStringAdapter.toJson(writer, value_.date)
    writer.name("card")
    this.nullableControlCardAdapter.toJson(writer, value_.card)
    writer.endObject()
  }

  /**
   * 41 is the exact length: 21 characters for the prefix, 19 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ControlCardResponse").append(')')
    }
}
