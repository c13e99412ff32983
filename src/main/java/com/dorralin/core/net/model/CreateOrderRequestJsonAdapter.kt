/*
 * Converts a CreateOrderRequest to and from a JSON object whose only known key is "items", and
 * hands the list contents to an item-list adapter obtained from Moshi. Reading walks every key,
 * keeps the last "items" value and skips any other key, then builds the request only after the
 * object is closed. Writing always emits the single key.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CreateOrderRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateOrderRequest>() {
  /**
   * selectName returns index 0 for "items" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val listOfQueueOrderItemAdapter: JsonAdapter<List<QueueOrderItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QueueOrderItem::class.java),
      emptySet(), "items")

  public override fun fromJson(reader: JsonReader): CreateOrderRequest {
    var items: List<QueueOrderItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "items" fails here, while a missing key fails later at construction, so
        // the two cases raise different errors.
        0 -> items = listOfQueueOrderItemAdapter.fromJson(reader) ?: throw
            unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateOrderRequest(
        items = items ?: throw missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateOrderRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfQueueOrderItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CreateOrderRequest").append(')') }
}
