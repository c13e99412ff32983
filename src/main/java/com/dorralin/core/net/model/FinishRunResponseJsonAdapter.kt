/*
 * Converts FinishRunResponse to and from JSON, with the nested session object handled by the
 * adapter Moshi supplies for DistributionRun. fromJson requires ok and tracks in a bit mask which
 * optional keys appeared. It uses the plain constructor when both alreadyClosed and session were
 * present, and the cached defaults-aware constructor otherwise. toJson writes all three keys in
 * order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FinishRunResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FinishRunResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ok", "alreadyClosed", "session")

    /**
     * Primitive boolean adapter for the required ok flag; a JSON null for ok is rejected in
     * fromJson rather than defaulted.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "ok")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "alreadyClosed")

    /**
     * Parsing of the nested session object goes through the DistributionRun adapter, so its rules,
     * such as requiring id, also apply inside session.
     */
    private val nullableDistributionRunAdapter: JsonAdapter<DistributionRun?> =
        moshi.adapter(DistributionRun::class.java, emptySet(), "session")

    @Volatile
    private var constructorRef: Constructor<FinishRunResponse>? = null

    override fun fromJson(reader: JsonReader): FinishRunResponse {
        var ok: Boolean? = null
        var alreadyClosed: Boolean? = null
        var session: DistributionRun? = null
        // Each bit cleared here marks an optional parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // ok has no default: an explicit null throws here, and a missing key throws when
                // the result is built.
                0 -> ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
                1 -> {
                    alreadyClosed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    session = nullableDistributionRunAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x2 and 0x4 from -1 gives -7. Example: a body with ok and session but no
        // alreadyClosed leaves the mask at -5, so the reflective constructor defaults
        // alreadyClosed to null.
        if (mask0 == -7) {
            return FinishRunResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                alreadyClosed = alreadyClosed,
                session = session,
            )
        }
        // Some parameters are missing: use the synthetic defaults constructor with the mask
        val localConstructor: Constructor<FinishRunResponse> = this.constructorRef
            ?: FinishRunResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType, DistributionRun::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // ok is checked before newInstance, so a missing ok throws before the constructor is
        // called; the mask and a trailing null for the marker follow the three properties.
        return localConstructor.newInstance(
            ok ?: throw Util.missingProperty("ok", "ok", reader),
            alreadyClosed,
            session,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: FinishRunResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value.ok)
        writer.name("alreadyClosed")
        nullableBooleanAdapter.toJson(writer, value.alreadyClosed)
        writer.name("session")
        nullableDistributionRunAdapter.toJson(writer, value.session)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FinishRunResponse)"
}
