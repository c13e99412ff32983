/*
 * Converts SafetyLogResponse to and from JSON, using a boolean adapter for ok and a SafetyLog
 * adapter for log. fromJson tracks in a bit mask whether log appeared. It then picks either the
 * plain constructor or the reflected defaults constructor, which is cached in constructorRef.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SafetyLogResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SafetyLogResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "log")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, Util.NO_ANNOTATIONS, "ok")

    private val nullableSafetyLogAdapter: JsonAdapter<SafetyLog?> = moshi.adapter(SafetyLog::class.java, Util.NO_ANNOTATIONS, "log")

    @Volatile
    private var constructorRef: Constructor<SafetyLogResponse>? = null

    override fun fromJson(reader: JsonReader): SafetyLogResponse {
        // Unlike in the request adapter, ok has no default here, so it stays null until read and a
        // missing key throws.
        var ok: Boolean? = null
        var log: SafetyLog? = null
        // Only bit 1, for log, is ever cleared; bit 0 belongs to ok, which has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    ok = booleanAdapter.fromJson(reader)
                    if (ok == null) {
                        throw unexpectedNull("ok", "ok", reader)
                    }
                }

                1 -> {
                    log = nullableSafetyLogAdapter.fromJson(reader)
                    // An explicit "log": null also clears the bit, which yields the same null as
                    // the default.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFD means log appeared. When log is absent the mask stays -1, and the defaults
        // constructor fills log with null. On either path ok must have been read, or
        // missingProperty throws.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SafetyLogResponse(
                ok = ok ?: throw missingProperty("ok", "ok", reader),
                log = log
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SafetyLogResponse> = this.constructorRef ?:
                SafetyLogResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                SafetyLog::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                ok ?: throw missingProperty("ok", "ok", reader),
                log,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SafetyLogResponse?) {
        // A null response cannot be written without the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("log")
        nullableSafetyLogAdapter.toJson(writer, value_.log)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SafetyLogResponse)"

}
