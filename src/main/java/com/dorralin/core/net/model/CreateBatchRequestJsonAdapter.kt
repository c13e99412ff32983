/*
 * Converts between JSON and CreateBatchRequest, where tier is mandatory and the other three keys
 * are optional. fromJson clears a mask bit for each optional key it reads. It then uses the
 * primary constructor when all three were present, or the reflectively cached defaults constructor
 * otherwise. Either path fails with missingProperty if tier never appeared.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateBatchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateBatchRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tier", "porsiPlanned",
      "menuPlanItemId", "branchId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tier")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "porsiPlanned")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "menuPlanItemId")

  @Volatile
  private var constructorRef: Constructor<CreateBatchRequest>? = null

  public override fun fromJson(reader: JsonReader): CreateBatchRequest {
    // The value must be a primitive to fill the int slot of the constructor. The 0 is only a
    // placeholder when the key is absent, since the set bit 1 makes the constructor apply its own
    // default.
    var porsiPlanned: Int = 0
    reader.beginObject()
    var mask0 = -1
    var tier: String? = null
    var menuPlanItemId: String? = null
    var branchId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // tier has no default and no mask bit, so it is checked twice: a JSON null fails here,
          // and an absent key fails at construction.
          tier = this.stringAdapter.fromJson(reader)
          if (tier == null) {
            throw Util.unexpectedNull("tier", "tier", reader)
          }
        }
        1 -> {
          // A JSON null is rejected because porsiPlanned is a primitive Int.
          porsiPlanned = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("porsiPlanned",
              "porsiPlanned", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          menuPlanItemId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          branchId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared, with bit 0 left set for the non-defaulted
    // tier. For {"tier":"A"}, mask0 stays -1, and porsiPlanned, menuPlanItemId and branchId all
    // take their defaults.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CreateBatchRequest(
          tier = tier ?: throw Util.missingProperty("tier", "tier", reader),
          porsiPlanned = porsiPlanned,
          menuPlanItemId = menuPlanItemId,
          branchId = branchId
      )
    } else {
      // Some defaults are missing, go through the synthetic constructor
      val localConstructor: Constructor<CreateBatchRequest> = this.constructorRef
          ?: CreateBatchRequest::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Argument order must match the getDeclaredConstructor signature above: the four fields,
      // then the mask, then the marker.
      return localConstructor.newInstance(
          tier ?: throw Util.missingProperty("tier", "tier", reader),
          porsiPlanned,
          menuPlanItemId,
          branchId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CreateBatchRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tier")
    this.stringAdapter.toJson(writer, value_.tier)
    writer.name("porsiPlanned")
    this.intAdapter.toJson(writer, value_.porsiPlanned)
    writer.name("menuPlanItemId")
    this.nullableStringAdapter.toJson(writer, value_.menuPlanItemId)
    writer.name("branchId")
    this.nullableStringAdapter.toJson(writer, value_.branchId)
    writer.endObject()
  }

  /**
   * 40 is 21 characters for the prefix, 18 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CreateBatchRequest").append(')')
    }
}
