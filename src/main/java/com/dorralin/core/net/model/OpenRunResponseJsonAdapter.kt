/*
 * Reads and writes OpenRunResponse JSON with Moshi, where ok must be present and non-null while
 * session may be absent or null. Parsing gathers fields into nullable locals and builds the
 * response only after the closing brace. So a missing ok is found only once the whole object has
 * been read.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class OpenRunResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OpenRunResponse>() {
  /**
   * Index 0 is ok and 1 is session, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "session")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "ok")

  private val nullableDistributionRunAdapter: JsonAdapter<DistributionRun?> =
      moshi.adapter(DistributionRun::class.java, emptySet(), "session")

  public override fun toString(): String = "GeneratedJsonAdapter(OpenRunResponse)"

  public override fun fromJson(reader: JsonReader): OpenRunResponse {
    var ok: Boolean? = null
    var session: DistributionRun? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "ok": null fails at once here instead of reaching the missing check.
        0 -> ok = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("ok", "ok", reader)
        1 -> session = nullableDistributionRunAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OpenRunResponse(
        ok = ok ?: throw missingProperty("ok", "ok", reader),
        session = session,
    )
  }

  public override fun toJson(writer: JsonWriter, value: OpenRunResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value.ok)
    writer.name("session")
    nullableDistributionRunAdapter.toJson(writer, value.session)
    writer.endObject()
  }
}
