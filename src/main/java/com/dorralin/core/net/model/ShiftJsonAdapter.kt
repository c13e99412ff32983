/*
 * Converts Shift to and from JSON with a required id and optional openedAt and branchId strings.
 * Both optional fields share one nullable string adapter. Each sets its own bit in mask0 when
 * seen. After the object closes, the mask chooses between the primary constructor and a cached
 * reflective constructor that supplies defaults for absent fields.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class ShiftJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Shift>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "openedAt", "branchId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * Serves both openedAt and branchId, which have the same type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "openedAt")

  @Volatile
  private var constructorRef: Constructor<Shift>? = null

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Shift").append(')') }

  public override fun fromJson(reader: JsonReader): Shift {
    var id: String? = null
    var openedAt: String? = null
    var branchId: String? = null
    // Bit 1 (2) tracks openedAt and bit 2 (4) tracks branchId; a bit left set means that key was
    // absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null id throws here; an absent id throws below once the object is closed.
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          openedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          branchId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both optional keys appeared; with only
    // openedAt present the mask is -3, and the reflective constructor defaults branchId alone.
    if (mask0 == 0xfffffff9.toInt()) {
      return Shift(
        id = id ?: throw missingProperty("id", "id", reader),
        openedAt = openedAt,
        branchId = branchId
      )
    }
    val localConstructor: Constructor<Shift> = this.constructorRef ?:
        Shift::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
      id ?: throw missingProperty("id", "id", reader),
      openedAt,
      branchId,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: Shift?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("openedAt")
    nullableStringAdapter.toJson(writer, value.openedAt)
    writer.name("branchId")
    nullableStringAdapter.toJson(writer, value.branchId)
    writer.endObject()
  }
}
