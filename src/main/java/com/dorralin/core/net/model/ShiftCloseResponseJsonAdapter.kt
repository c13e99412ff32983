/*
 * Converts ShiftCloseResponse to and from JSON with keys ok and reconciliation. fromJson reads the
 * keys in any order and records in mask0 whether reconciliation appeared. When it did, the primary
 * constructor runs; when it did not, a reflective defaults constructor, cached in constructorRef,
 * runs. toJson writes ok, then reconciliation.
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

public class ShiftCloseResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShiftCloseResponse>() {
  /**
   * Positions here set the indexes handled in fromJson: 0 for ok, 1 for reconciliation.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "reconciliation")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "ok")

  private val nullableReconciliationAdapter: JsonAdapter<Reconciliation?> =
      moshi.adapter<Reconciliation?>(Reconciliation::class.java, emptySet(), "reconciliation")

  @Volatile
  private var constructorRef: Constructor<ShiftCloseResponse>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ShiftCloseResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ShiftCloseResponse {
    var ok: Boolean? = null
    var reconciliation: Reconciliation? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ok = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("ok", "ok", reader)
        }
        1 -> {
          reconciliation = nullableReconciliationAdapter.fromJson(reader)
          // Clearing bit 1 marks reconciliation as supplied, so the constructor keeps the parsed
          // value, even a JSON null, instead of its default.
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
    // {"ok":false,"reconciliation":{}} ends with mask -3 and takes the direct call; {"ok":false}
    // leaves -1, so the defaults constructor gets mask -1.
    if (mask0 == 0xfffffffd.toInt()) {
      return ShiftCloseResponse(
        ok = ok ?: throw missingProperty("ok", "ok", reader),
        reconciliation = reconciliation
      )
    }
    val localConstructor: Constructor<ShiftCloseResponse> = this.constructorRef ?:
        ShiftCloseResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Reconciliation::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Arguments follow the lookup above: ok, reconciliation, mask, then null for the marker; an
    // absent ok still throws first.
    return localConstructor.newInstance(
      ok ?: throw missingProperty("ok", "ok", reader),
      reconciliation,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: ShiftCloseResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value.ok)
    writer.name("reconciliation")
    nullableReconciliationAdapter.toJson(writer, value.reconciliation)
    writer.endObject()
  }
}
