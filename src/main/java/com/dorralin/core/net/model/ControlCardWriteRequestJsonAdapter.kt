/*
 * Reads and writes ControlCardWriteRequest as a JSON object with five keys. A shared
 * nullable-string adapter serves all three string fields. fromJson clears one mask bit per key it
 * sees. Only when all five keys are present does it call the constructor directly; otherwise the
 * mask goes to the cached Kotlin defaults constructor. toJson always emits all five names in
 * declaration order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ControlCardWriteRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ControlCardWriteRequest>() {
  /**
   * Positions 0 to 4 map to bits 0 to 4 of mask0 and to the constructor parameter order, so these
   * three orders must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "sessionId", "note",
      "entries", "cash")

  @Volatile
  private var constructorRef: Constructor<ControlCardWriteRequest>? = null

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  private val mapOfStringControlCardEntryAdapter: JsonAdapter<Map<String, ControlCardEntry>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ControlCardEntry::class.java), emptySet(), "entries")

  private val nullableControlCardCashAdapter: JsonAdapter<ControlCardCash?> =
      moshi.adapter(ControlCardCash::class.java, emptySet(), "cash")

  public override fun fromJson(reader: JsonReader): ControlCardWriteRequest {
    var date: String? = null
    var sessionId: String? = null
    var note: String? = null
    var entries: Map<String, ControlCardEntry>? = null
    var cash: ControlCardCash? = null
    // Every parameter here has a default, so each of the five keys owns a bit. A key that appears
    // twice is simply overwritten by its later value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          date = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sessionId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          note = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // entries is a non-null Map, so an explicit JSON null is an error here. An absent key is
          // not an error: the empty-map default is used instead.
          entries = this.mapOfStringControlCardEntryAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("entries", "entries", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          cash = this.nullableControlCardCashAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared. For {"date":"d","entries":{}}, mask0 becomes
    // 0xfffffff6, so sessionId, note and cash take their null defaults through the reflective
    // constructor.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ControlCardWriteRequest(
          date = date,
          sessionId = sessionId,
          note = note,
          entries = entries as Map<String, ControlCardEntry>,
          cash = cash
      )
    } else {
      // Some defaults are missing, go through the synthetic constructor
      val localConstructor: Constructor<ControlCardWriteRequest> = this.constructorRef
          ?: ControlCardWriteRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Map::class.java, ControlCardCash::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // When entries was absent it is passed as null, and the constructor swaps in emptyMap
      // because bit 3 is still set.
      return localConstructor.newInstance(
          date,
          sessionId,
          note,
          entries,
          cash,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ControlCardWriteRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    this.nullableStringAdapter.toJson(writer, value_.date)
    writer.name("sessionId")
    this.nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("note")
    this.nullableStringAdapter.toJson(writer, value_.note)
    writer.name("entries")
    this.mapOfStringControlCardEntryAdapter.toJson(writer, value_.entries)
    writer.name("cash")
    this.nullableControlCardCashAdapter.toJson(writer, value_.cash)
    writer.endObject()
  }

  /**
   * 45 is 21 characters for the prefix, 23 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ControlCardWriteRequest").append(')')
    }
}
