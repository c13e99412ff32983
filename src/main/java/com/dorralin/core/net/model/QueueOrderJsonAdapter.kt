/*
 * Converts QueueOrder values to and from JSON objects with Moshi. Each field type gets one
 * delegate adapter, built once from the supplied Moshi. fromJson reads keys in any order into
 * local variables and skips unknown keys. It then builds the result either with a direct
 * constructor call or through the defaults-aware constructor, which it finds by reflection and
 * caches in constructorRef. toJson writes all eight keys in a fixed order through the same
 * delegates.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class QueueOrderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QueueOrder>() {
  /**
   * The index of each key here is the value the when in fromJson matches on; selectName returns -1
   * for any key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "code", "status", "source", "total", "customerName", "tableLabel",
      "items"
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(), "id"
      )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(), "source"
      )

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
      Long::class.javaPrimitiveType,
      emptySet(), "total"
      )

  private val listOfQueueOrderItemAdapter: JsonAdapter<List<QueueOrderItem>> = moshi.adapter<List<QueueOrderItem>>(
      Types.newParameterizedType(List::class.java, QueueOrderItem::class.java),
      emptySet(), "items"
      )

  @Volatile
  private var constructorRef: Constructor<QueueOrder>? = null

  /**
   * Capacity 32 fits "GeneratedJsonAdapter(QueueOrder)" exactly: 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("QueueOrder").append(')')
      }

  override fun fromJson(reader: JsonReader): QueueOrder {
    var id: String? = null
    var code: String? = null
    var status: String? = null
    var source: String? = null
    var total: Long? = null
    var customerName: String? = null
    var tableLabel: String? = null
    var items: List<QueueOrderItem>? = null
    // One cleared bit per defaulted parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          }
        // Required fields reject an explicit JSON null here; an absent key is caught later by
        // missingProperty.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> code = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("code", "code", reader)
        2 -> status = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("status", "status", reader)
        // An explicit JSON null still clears bit 3, so the null replaces the parameter's default
        // instead of falling back to it.
        3 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
          }
        4 -> total = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("total", "total", reader)
        5 -> {
          customerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
          }
        6 -> {
          tableLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
          }
        // items is non-nullable but still tracked in the mask: a JSON null is rejected, while an
        // absent key leaves bit 0x80 set.
        7 -> {
          items = listOfQueueOrderItemAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("items", "items", reader)
          mask0 = mask0 and 0x80.inv()
          }
        }
      }
    reader.endObject()
    // All defaulted parameters were present: call the primary constructor directly
    if (mask0 == 0xe8.inv()) {
      // mask0 equals ~0xe8 only once bits 3, 5, 6 and 7 (source, customerName, tableLabel, items)
      // were all cleared, so items is non-null here and the cast holds.
      return QueueOrder(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      code = code ?: throw Util.missingProperty("code", "code", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader),
      source = source,
      total = total ?: throw Util.missingProperty("total", "total", reader),
      customerName = customerName,
      tableLabel = tableLabel,
      items = items as List<QueueOrderItem>
      )
      }
    // Otherwise the defaults-aware constructor gets the eight values plus mask0 and a marker, and
    // Kotlin applies the default of each defaulted parameter whose bit is still set; JSON with
    // only id, code, status and total leaves mask0 at -1, so all four defaulted fields take their
    // defaults.
    val localConstructor: Constructor<QueueOrder> =
        this.constructorRef ?:
        QueueOrder::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
        String::class.java, String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        code ?: throw Util.missingProperty("code", "code", reader),
        status ?: throw Util.missingProperty("status", "status", reader),
        source,
        total ?: throw Util.missingProperty("total", "total", reader),
        customerName,
        tableLabel,
        items,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes every property, nullable ones included, in the same key order as options.
   */
  override fun toJson(writer: JsonWriter, value_: QueueOrder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("total")
    longAdapter.toJson(writer, value_.total)
    writer.name("customerName")
    nullableStringAdapter.toJson(writer, value_.customerName)
    writer.name("tableLabel")
    nullableStringAdapter.toJson(writer, value_.tableLabel)
    writer.name("items")
    listOfQueueOrderItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
