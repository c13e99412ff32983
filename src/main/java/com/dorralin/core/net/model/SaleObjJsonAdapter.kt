/*
 * Converts SaleObj to and from JSON objects through Moshi, with one child adapter per value type
 * shared across fields. Reading matches each key against a fixed name table, keeps the latest
 * value per field, and tracks in an int bitmask which of the seven optional string fields were
 * seen. When all seven appear, the data class constructor is called directly; otherwise a
 * reflectively found defaults constructor gets the mask so absent fields take their defaults.
 * Writing emits all fifteen keys in declaration order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress("ConstructorParameterNaming", "DEPRECATION")
internal class SaleObjJsonAdapter(moshi: Moshi) : JsonAdapter<SaleObj>() {
  /**
   * Positions 0 to 14 are the indexes selectName returns and the when branches below match on, so
   * adding or reordering a name here must be mirrored there; keys not in the table yield -1.
   */
  private val `options`: JsonReader.Options = JsonReader.Options.of("code", "method", "subtotal",
      "discount", "discountCode", "total", "soldAt", "cashierName", "items", "payments", "branchId",
      "businessId", "orderId", "vendorSessionId", "channel")

  /**
   * Shared by code, method and soldAt; a JSON null read through it becomes an error through the
   * checks in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "subtotal")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "discount")

  /**
   * Serves all seven optional fields; a JSON null here is stored as null rather than rejected,
   * which matches their default.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "discountCode")

  /**
   * The element type comes from the parameterized List type, so each element is read by whatever
   * adapter Moshi resolves for SaleItem.
   */
  private val listOfSaleItemAdapter: JsonAdapter<List<SaleItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaleItem::class.java), emptySet(),
      "items")

  private val listOfSalePaymentAdapter: JsonAdapter<List<SalePayment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SalePayment::class.java),
      emptySet(), "payments")

  /**
   * Looked up on the first fromJson call that takes the defaults path and reused afterwards; it is
   * volatile so other threads see the stored value, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SaleObj>? = null

  override fun fromJson(reader: JsonReader): SaleObj {
    // Every field starts null, so after the loop null means the key was absent or, for optional
    // fields, explicitly null; a repeated key overwrites the earlier value.
    var code: String? = null
    var method: String? = null
    var subtotal: Long? = null
    var discount: Double? = null
    var discountCode: String? = null
    var total: Long? = null
    var soldAt: String? = null
    var cashierName: String? = null
    var items: List<SaleItem>? = null
    var payments: List<SalePayment>? = null
    var branchId: String? = null
    var businessId: String? = null
    var orderId: String? = null
    var vendorSessionId: String? = null
    var channel: String? = null
    // Bit n stands for constructor parameter n. Starting at -1 sets every bit, meaning use the
    // default, and reading an optional key clears its bit; for example, discountCode (parameter 4)
    // clears 0x10.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A required key that is present with a JSON null fails here with unexpectedNull, while
          // a required key never seen fails after the loop with missingProperty.
          code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        }
        1 -> {
          method = stringAdapter.fromJson(reader) ?: throw unexpectedNull("method", "method",
              reader)
        }
        2 -> {
          subtotal = longAdapter.fromJson(reader) ?: throw unexpectedNull("subtotal", "subtotal",
              reader)
        }
        3 -> {
          discount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("discount", "discount",
              reader)
        }
        4 -> {
          discountCode = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, because the key's presence, not
          // its value, decides whether the default applies.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          total = longAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
        }
        6 -> {
          soldAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("soldAt", "soldAt",
              reader)
        }
        7 -> {
          cashierName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          items = listOfSaleItemAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items",
              reader)
        }
        9 -> {
          payments = listOfSalePaymentAdapter.fromJson(reader) ?: throw unexpectedNull("payments",
              "payments", reader)
        }
        10 -> {
          branchId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          businessId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          orderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          vendorSessionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          channel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff836f is -1 with bits 4, 7, 10, 11, 12, 13 and 14 cleared
    // (0x10+0x80+0x400+0x800+0x1000+0x2000+0x4000 = 0x7c90), so it matches only when every
    // optional key was seen. With only channel present, mask0 is 0xffffbfff and the reflective
    // path runs.
    if (mask0 == 0xffff836f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SaleObj(
          code = code ?: throw missingProperty("code", "code", reader),
          method = method ?: throw missingProperty("method", "method", reader),
          subtotal = subtotal ?: throw missingProperty("subtotal", "subtotal", reader),
          discount = discount ?: throw missingProperty("discount", "discount", reader),
          discountCode = discountCode,
          total = total ?: throw missingProperty("total", "total", reader),
          soldAt = soldAt ?: throw missingProperty("soldAt", "soldAt", reader),
          cashierName = cashierName,
          items = items ?: throw missingProperty("items", "items", reader),
          payments = payments ?: throw missingProperty("payments", "payments", reader),
          branchId = branchId,
          businessId = businessId,
          orderId = orderId,
          vendorSessionId = vendorSessionId,
          channel = channel
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SaleObj> = this.constructorRef ?:
          SaleObj::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Long::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          List::class.java, List::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow parameter order, then mask0 so that set bits pick defaults, then null for
      // the marker parameter; a missing required field throws before the constructor runs.
      return localConstructor.newInstance(
          code ?: throw missingProperty("code", "code", reader),
          method ?: throw missingProperty("method", "method", reader),
          subtotal ?: throw missingProperty("subtotal", "subtotal", reader),
          discount ?: throw missingProperty("discount", "discount", reader),
          discountCode,
          total ?: throw missingProperty("total", "total", reader),
          soldAt ?: throw missingProperty("soldAt", "soldAt", reader),
          cashierName,
          items ?: throw missingProperty("items", "items", reader),
          payments ?: throw missingProperty("payments", "payments", reader),
          branchId,
          businessId,
          orderId,
          vendorSessionId,
          channel,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property regardless of its value, in the same order as the options table; the
   * optional fields go through the nullable adapter, so their nulls are passed on to the writer.
   */
  override fun toJson(writer: JsonWriter, value_: SaleObj?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("subtotal")
    longAdapter.toJson(writer, value_.subtotal)
    writer.name("discount")
    doubleAdapter.toJson(writer, value_.discount)
    writer.name("discountCode")
    nullableStringAdapter.toJson(writer, value_.discountCode)
    writer.name("total")
    longAdapter.toJson(writer, value_.total)
    writer.name("soldAt")
    stringAdapter.toJson(writer, value_.soldAt)
    writer.name("cashierName")
    nullableStringAdapter.toJson(writer, value_.cashierName)
    writer.name("items")
    listOfSaleItemAdapter.toJson(writer, value_.items)
    writer.name("payments")
    listOfSalePaymentAdapter.toJson(writer, value_.payments)
    writer.name("branchId")
    nullableStringAdapter.toJson(writer, value_.branchId)
    writer.name("businessId")
    nullableStringAdapter.toJson(writer, value_.businessId)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("vendorSessionId")
    nullableStringAdapter.toJson(writer, value_.vendorSessionId)
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }

  /**
   * Capacity 29 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 7 for
   * SaleObj and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("SaleObj").append(')') }
}
