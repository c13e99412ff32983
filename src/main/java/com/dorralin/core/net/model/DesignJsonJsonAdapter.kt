/*
 * Converts DesignJson to and from a JSON object whose only recognised key, objects, holds an array
 * of JSON objects read as loosely typed maps. fromJson clears bit 0 of mask0 when the key appears;
 * otherwise it builds the instance through the cached synthetic defaults constructor. Because the
 * default is null, an absent key and an explicit null both end as null. toJson writes the list
 * back under the same key.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DesignJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DesignJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("objects")

  /**
   * Values inside each map come from Moshi's handling of Any, so JSON numbers arrive as Double,
   * nested objects as maps and arrays as lists.
   */
  private val nullableListOfMapOfStringNullableAnyAdapter:
      JsonAdapter<List<Map<String, Any?>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)),
      emptySet(), "objects")

  @Volatile
  private var constructorRef: Constructor<DesignJson>? = null

  override fun fromJson(reader: JsonReader): DesignJson {
    var objects: List<Map<String, Any?>>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          objects = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, which means objects was present, even if it was null or
    // an empty array.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DesignJson(
          objects = objects)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DesignJson> =
          this.constructorRef ?:
          DesignJson::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      return localConstructor.newInstance(
          objects,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DesignJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objects")
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.objects)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DesignJson").append(')') }
}
