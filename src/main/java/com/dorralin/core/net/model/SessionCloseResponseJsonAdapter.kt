/*
 * Converts SessionCloseResponse to and from JSON objects with keys ok and session, handing each
 * value to an adapter from the Moshi instance. Reading scans the object once and records in a bit
 * mask whether session appeared. It then calls the primary constructor, or a cached reflective
 * constructor that lets the class default session. Writing emits ok, then session.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class SessionCloseResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SessionCloseResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "session")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "ok")

  private val nullableVendorSessionAdapter: JsonAdapter<VendorSession?> =
      moshi.adapter<VendorSession?>(VendorSession::class.java, emptySet(), "session")

  /**
   * Looked up on the first read that lacks session and reused afterwards; two threads may both
   * look it up, and either stored value behaves the same.
   */
  @Volatile
  private var constructorRef: Constructor<SessionCloseResponse>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SessionCloseResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SessionCloseResponse {
    var ok: Boolean? = null
    var session: VendorSession? = null
    // All bits start set, and a set bit tells Kotlin's defaults constructor to use that
    // parameter's default; bit 1 (value 2) belongs to session.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here at once, while an absent ok fails only after endObject; a
          // repeated key overwrites the earlier value.
          ok = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("ok", "ok", reader)
        }
        1 -> {
          session = nullableVendorSessionAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"ok":true,"session":null} the mask ends at -3 (0xfffffffd), so the plain constructor
    // runs; for {"ok":true} it stays -1 and the defaults path below runs.
    if (mask0 == 0xfffffffd.toInt()) {
      return SessionCloseResponse(
        ok = ok ?: throw missingProperty("ok", "ok", reader),
        session = session
      )
    }
    val localConstructor: Constructor<SessionCloseResponse> = this.constructorRef ?:
        SessionCloseResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        VendorSession::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
      ok ?: throw missingProperty("ok", "ok", reader),
      session,
      mask0,
      null
    )
  }

  /**
   * A null value throws, so nullable writes need nullSafe(); session goes to its adapter even when
   * null.
   */
  public override fun toJson(writer: JsonWriter, value: SessionCloseResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value.ok)
    writer.name("session")
    nullableVendorSessionAdapter.toJson(writer, value.session)
    writer.endObject()
  }
}
