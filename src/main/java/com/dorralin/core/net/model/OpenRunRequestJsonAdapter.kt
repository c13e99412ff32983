/*
 * Converts OpenRunRequest to and from a JSON object with Moshi, handing each field to a nested
 * adapter built once in the constructor. Reading matches names against a fixed option table and
 * skips any other name. Writing passes all five fields through in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class OpenRunRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OpenRunRequest>() {
  /**
   * The order here fixes the indices that selectName returns in fromJson, so reordering it means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("branchId", "location",
      "manifest", "lat", "lng")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "branchId")

  private val nullableListOfManifestItemAdapter:
      JsonAdapter<List<ManifestItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ManifestItem::class.java),
      emptySet(), "manifest")

  /**
   * Shared by lat and lng; the boxed type lets a JSON null decode to null rather than fail.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  public override fun toString(): String = "GeneratedJsonAdapter(OpenRunRequest)"

  public override fun fromJson(reader: JsonReader): OpenRunRequest {
    var branchId: String? = null
    var location: String? = null
    var manifest: List<ManifestItem>? = null
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that appears twice overwrites the earlier value, and a name that never appears
      // leaves that field null.
      when (reader.selectName(options)) {
        0 -> branchId = nullableStringAdapter.fromJson(reader)
        1 -> location = nullableStringAdapter.fromJson(reader)
        2 -> manifest = nullableListOfManifestItemAdapter.fromJson(reader)
        3 -> lat = nullableDoubleAdapter.fromJson(reader)
        4 -> lng = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OpenRunRequest(
        branchId = branchId,
        location = location,
        manifest = manifest,
        lat = lat,
        lng = lng,
    )
  }

  public override fun toJson(writer: JsonWriter, value: OpenRunRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null field goes through nullValue, so whether its name appears depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("branchId")
    nullableStringAdapter.toJson(writer, value.branchId)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("manifest")
    nullableListOfManifestItemAdapter.toJson(writer, value.manifest)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value.lng)
    writer.endObject()
  }
}
