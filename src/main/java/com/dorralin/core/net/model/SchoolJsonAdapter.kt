/*
 * Reads and writes School as a JSON object with the keys id, name, kind, lat and lng. fromJson
 * collects values in any key order and records in a bit mask which defaulted parameters were
 * present. id and name are required, and either a null or an absent value for them throws. When
 * all three optional keys appear, the public constructor is used; otherwise a cached reflective
 * constructor applies the defaults for the absent ones.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class SchoolJsonAdapter(moshi: Moshi) : JsonAdapter<School>() {
  @Volatile
  private var constructorRef: Constructor<School>? = null

  /**
   * selectName maps these names to indices 0 to 4 in this order, matching the when branches below;
   * other keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "kind", "lat", "lng")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * kind may be JSON null, so its result is stored without the null check applied to id and name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "kind")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
    moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(School)")
  }

  override fun fromJson(reader: JsonReader): School {
    reader.beginObject()
    // Bits 2, 3 and 4 (values 4, 8 and 16) match the parameter positions of kind, lat and lng.
    // Each bit is cleared when its key is read; id and name have no bits.
    var mask0 = -1
    var id: String? = null
    var name: String? = null
    var kind: String? = null
    var lat: Double? = null
    var lng: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or name throws here, whereas a missing key is caught only after the
        // loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> {
          kind = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          lng = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -29 is -1 minus 4, 8 and 16, meaning all three optional keys appeared. For example, JSON
    // lacking lat leaves the value 8 set, giving a mask of -21, and the reflective path defaults
    // lat to null.
    if (mask0 == -29) {
      return School(
        id ?: throw missingProperty("id", "id", reader),
        name ?: throw missingProperty("name", "name", reader),
        kind,
        lat,
        lng
      )
    }
    // Default values are applied by the synthetic constructor using the mask
    val localConstructor: Constructor<School> = this.constructorRef
      ?: School::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Int::class.javaPrimitiveType,
        DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // id and name are checked again because this path is taken whenever any optional key is
    // absent, whether or not the required keys were seen.
    return localConstructor.newInstance(
      id ?: throw missingProperty("id", "id", reader),
      name ?: throw missingProperty("name", "name", reader),
      kind,
      lat,
      lng,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, school: School?) {
    if (school == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, school.id)
    writer.name("name")
    stringAdapter.toJson(writer, school.name)
    // kind, lat and lng are handed to the writer even when null; whether such a pair appears in
    // the output depends on the writer's serializeNulls setting.
    writer.name("kind")
    nullableStringAdapter.toJson(writer, school.kind)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, school.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, school.lng)
    writer.endObject()
  }
}
