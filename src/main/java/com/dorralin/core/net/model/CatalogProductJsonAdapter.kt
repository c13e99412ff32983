/*
 * Reads and writes CatalogProduct JSON objects field by field through a JsonReader or JsonWriter.
 * fromJson matches each key against a fixed name table and decodes it with one of four delegate
 * adapters taken from the Moshi instance. It also records in a bit mask which optional keys
 * appeared. The mask then picks between the plain constructor and the defaults constructor, which
 * is looked up once by reflection and cached. toJson writes the ten members in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class CatalogProductJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CatalogProduct>() {
  /**
   * Index order here is the contract for fromJson: selectName returns 0 for "id" through 9 for
   * "gojekPrice", and indices 3 to 9 are also the constructor parameter positions whose mask bits
   * get cleared.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "price",
      "category", "imageUrl", "cost", "unit", "sku", "categoryId", "gojekPrice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "price")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "category")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cost")

  /**
   * Filled on first use by fromJson's defaults path; volatile so other threads see the cached
   * constructor, and a race between threads only means an extra lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CatalogProduct>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(CatalogProduct)"

  public override fun fromJson(reader: JsonReader): CatalogProduct {
    var id: String? = null
    var name: String? = null
    var price: Long? = null
    var category: String? = null
    var imageUrl: String? = null
    var cost: Long? = null
    var unit: String? = null
    var sku: String? = null
    var categoryId: String? = null
    var gojekPrice: Long? = null
    // Bit n is cleared once the n-th constructor parameter has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present-but-null id fails here with unexpectedNull; an absent id stays null and fails
        // after the loop with missingProperty instead.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> price = longAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
        3 -> {
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          cost = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          unit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          sku = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          categoryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          gojekPrice = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unmatched key and skipValue drops its whole value, nested objects
          // included, so the loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional parameters were present: call the primary constructor directly.
    if (mask0 == -1017) {
      return CatalogProduct(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        price = price ?: throw missingProperty("price", "price", reader),
        category = category,
        imageUrl = imageUrl,
        cost = cost,
        unit = unit,
        sku = sku,
        categoryId = categoryId,
        gojekPrice = gojekPrice,
      )
    } else {
      // Otherwise use the synthetic defaults constructor with the mask.
      val localConstructor: Constructor<CatalogProduct> = this.constructorRef
          ?: CatalogProduct::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Long::class.javaPrimitiveType, String::class.java,
          String::class.java, Long::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the defaults constructor which trailing parameters to replace with their
      // declared defaults, e.g. a missing "sku" leaves bit 7 set so sku falls back to null; the
      // final null fills the marker parameter.
      return localConstructor.newInstance(
        id ?: throw missingProperty("id", "id", reader),
        name ?: throw missingProperty("name", "name", reader),
        price ?: throw missingProperty("price", "price", reader),
        category,
        imageUrl,
        cost,
        unit,
        sku,
        categoryId,
        gojekPrice,
        mask0,
        null,
      )
    }
  }

  /**
   * Every member is handed to its adapter, nulls included; whether a null optional member is
   * emitted as a JSON null or dropped is up to the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CatalogProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("price")
    longAdapter.toJson(writer, value_.price)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("cost")
    nullableLongAdapter.toJson(writer, value_.cost)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.name("sku")
    nullableStringAdapter.toJson(writer, value_.sku)
    writer.name("categoryId")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("gojekPrice")
    nullableLongAdapter.toJson(writer, value_.gojekPrice)
    writer.endObject()
  }
}
