/*
 * Converts SchoolListResponse to and from a JSON object with the keys "ok" and "schools". Reading
 * tolerates unknown keys and any key order. "ok" is required, and "schools" may be omitted but not
 * null. An absent "schools" routes construction through a cached reflective constructor, so the
 * declared empty-list default is used.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class SchoolListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SchoolListResponse>() {
  @Volatile
  private var constructorRef: Constructor<SchoolListResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("ok", "schools")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "ok")

  /**
   * Built from the parameterized type List<School>, so each element is converted by the adapter
   * Moshi supplies for School.
   */
  private val listOfSchoolAdapter: JsonAdapter<List<School>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, School::class.java), emptySet(), "schools")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(SchoolListResponse)")
  }

  override fun fromJson(reader: JsonReader): SchoolListResponse {
    reader.beginObject()
    var ok: Boolean? = null
    var schools: List<School>? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ok = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("ok", "ok", reader)
        1 -> {
          // An explicit null list is rejected because schools is non-nullable; only an absent key
          // leads to the empty default.
          schools = listOfSchoolAdapter.fromJson(reader) ?: throw unexpectedNull("schools", "schools", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -3 means bit 1 was cleared, which happens only after a non-null list was assigned,
    // so the cast below never sees null.
    if (mask0 == -3) {
      val okValue = ok ?: throw missingProperty("ok", "ok", reader)
      return SchoolListResponse(okValue, schools as List<School>)
    }
    // Default values are applied by the synthetic constructor using the mask
    val localConstructor: Constructor<SchoolListResponse> = this.constructorRef
      ?: SchoolListResponse::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType,
        List::class.java,
        Int::class.javaPrimitiveType,
        DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // When schools is absent it is passed as null with bit 1 set, and the constructor substitutes
    // the empty-list default.
    return localConstructor.newInstance(
      ok ?: throw missingProperty("ok", "ok", reader),
      schools,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, schoolListResponse: SchoolListResponse?) {
    if (schoolListResponse == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, schoolListResponse.ok)
    writer.name("schools")
    listOfSchoolAdapter.toJson(writer, schoolListResponse.schools)
    writer.endObject()
  }
}
