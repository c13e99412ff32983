/*
 * Converts between JSON objects and CatalogResponse with Moshi, using one delegate adapter per
 * property, each obtained from the Moshi instance when the adapter is built. fromJson reads the
 * twelve known keys in any order into local variables and records in a bit mask which defaulted
 * properties appeared. It then builds the object through the ordinary constructor or through a
 * cached reflective constructor that fills in defaults. toJson writes every property back under
 * the same key names.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CatalogResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogResponse>() {
  /**
   * The order of these keys fixes the index selectName returns, and both the when branches in
   * fromJson and the bit positions in mask0 depend on it. Inserting a key shifts every later index
   * and bit, so all three must change together; names not in this list yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "products", "categories",
      "branchId", "business", "cashier", "charges", "discounts", "qris", "qrisMode", "receipt",
      "vendor")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "ok")

  private val listOfCatalogProductAdapter: JsonAdapter<List<CatalogProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CatalogProduct::class.java),
      emptySet(), "products")

  private val listOfCatalogCategoryAdapter: JsonAdapter<List<CatalogCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CatalogCategory::class.java),
      emptySet(), "categories")

  /**
   * Shared by branchId and qrisMode because both are nullable strings; the "branchId" label passed
   * here does not tie it to that key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "branchId")

  private val nullableBusinessAdapter: JsonAdapter<Business?> = moshi.adapter(Business::class.java,
      emptySet(), "business")

  private val nullableCashierConfigAdapter: JsonAdapter<CashierConfig?> =
      moshi.adapter(CashierConfig::class.java, emptySet(), "cashier")

  private val nullableChargesConfigAdapter: JsonAdapter<ChargesConfig?> =
      moshi.adapter(ChargesConfig::class.java, emptySet(), "charges")

  private val nullableListOfDiscountConfigAdapter: JsonAdapter<List<DiscountConfig>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DiscountConfig::class.java),
      emptySet(), "discounts")

  private val nullableQrisConfigAdapter: JsonAdapter<QrisConfig?> =
      moshi.adapter(QrisConfig::class.java, emptySet(), "qris")

  private val nullableReceiptConfigAdapter: JsonAdapter<ReceiptConfig?> =
      moshi.adapter(ReceiptConfig::class.java, emptySet(), "receipt")

  private val nullableVendorIdentityAdapter: JsonAdapter<VendorIdentity?> =
      moshi.adapter(VendorIdentity::class.java, emptySet(), "vendor")

  /**
   * The reflective constructor is looked up on first need and reused after that. Volatile makes a
   * stored reference visible to other threads, though two threads may each do the lookup before
   * either stores it.
   */
  @Volatile
  private var constructorRef: Constructor<CatalogResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CatalogResponse)"

  override fun fromJson(reader: JsonReader): CatalogResponse {
    var ok: Boolean? = null
    var products: List<CatalogProduct>? = null
    var categories: List<CatalogCategory>? = null
    var branchId: String? = null
    var business: Business? = null
    var cashier: CashierConfig? = null
    var charges: ChargesConfig? = null
    var discounts: List<DiscountConfig>? = null
    var qris: QrisConfig? = null
    var qrisMode: String? = null
    var receipt: ReceiptConfig? = null
    var vendor: VendorIdentity? = null
    // Each cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for ok throws here, while a missing ok throws missingProperty
        // after the loop; a repeated key overwrites the earlier value.
        0 -> ok =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
        1 -> {
          // Like ok, products may not be null when present. Clearing bit 1 records that it was
          // supplied, so an absent products is left for the synthetic constructor to default.
          products = listOfCatalogProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
              "products", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          categories = listOfCatalogCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
              "categories", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // Nullable properties accept JSON null and still clear their bit, so an explicit null is
          // kept rather than replaced by the default.
          branchId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          business = nullableBusinessAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          cashier = nullableCashierConfigAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          charges = nullableChargesConfigAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          discounts = nullableListOfDiscountConfigAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          qris = nullableQrisConfigAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          qrisMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          receipt = nullableReceiptConfigAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          vendor = nullableVendorIdentityAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff001 has bit 0 and bits 12–31 set and bits 1–11 clear, which happens only when all
    // eleven defaulted keys appeared. For example, a response without discounts leaves bit 7 set,
    // gives 0xfffff081, and takes the else branch.
    if (mask0 == 0xfffff001.toInt()) {
      // All parameters with defaults are set, call the constructor directly.
      return CatalogResponse(
          ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
          products = products as List<CatalogProduct>,
          categories = categories as List<CatalogCategory>,
          branchId = branchId,
          business = business,
          cashier = cashier,
          charges = charges,
          discounts = discounts,
          qris = qris,
          qrisMode = qrisMode,
          receipt = receipt,
          vendor = vendor
      )
    } else {
      // Use the synthetic constructor so that missing parameters get their defaults.
      val localConstructor: Constructor<CatalogResponse> = this.constructorRef
          ?: CatalogResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          List::class.java, List::class.java, String::class.java, Business::class.java,
          CashierConfig::class.java, ChargesConfig::class.java, List::class.java,
          QrisConfig::class.java, String::class.java, ReceiptConfig::class.java,
          VendorIdentity::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the parameter types looked up above: the twelve properties, then
      // mask0 so the constructor knows which ones to default, then null for the marker. products
      // and categories can be null here only while their bits are still set.
      return localConstructor.newInstance(
          ok ?: throw Util.missingProperty("ok", "ok", reader),
          products,
          categories,
          branchId,
          business,
          cashier,
          charges,
          discounts,
          qris,
          qrisMode,
          receipt,
          vendor,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all twelve keys in a fixed order, each through the same delegate used for reading. A
   * null value_ throws, so callers that need null support wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CatalogResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value_.ok)
    writer.name("products")
    listOfCatalogProductAdapter.toJson(writer, value_.products)
    writer.name("categories")
    listOfCatalogCategoryAdapter.toJson(writer, value_.categories)
    writer.name("branchId")
    nullableStringAdapter.toJson(writer, value_.branchId)
    writer.name("business")
    nullableBusinessAdapter.toJson(writer, value_.business)
    writer.name("cashier")
    nullableCashierConfigAdapter.toJson(writer, value_.cashier)
    writer.name("charges")
    nullableChargesConfigAdapter.toJson(writer, value_.charges)
    writer.name("discounts")
    nullableListOfDiscountConfigAdapter.toJson(writer, value_.discounts)
    writer.name("qris")
    nullableQrisConfigAdapter.toJson(writer, value_.qris)
    writer.name("qrisMode")
    nullableStringAdapter.toJson(writer, value_.qrisMode)
    writer.name("receipt")
    nullableReceiptConfigAdapter.toJson(writer, value_.receipt)
    writer.name("vendor")
    nullableVendorIdentityAdapter.toJson(writer, value_.vendor)
    writer.endObject()
  }
}
