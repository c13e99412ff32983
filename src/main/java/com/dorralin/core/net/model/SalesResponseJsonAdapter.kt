/*
 * Converts SalesResponse to and from JSON with the keys ok and results. ok must be present and
 * non-null, while results may be null or absent, and a bit mask records whether results was seen.
 * When results was seen, the primary constructor is used. Otherwise a defaults constructor found
 * by reflection is cached and called with the mask, so results takes its declared default of null.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtilKt

class SalesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SalesResponse>() {

    private val options: JsonReader.Options
    private val booleanAdapter: JsonAdapter<Boolean>
    private val nullableListOfSaleResultAdapter: JsonAdapter<List<SaleResult>?>

    @Volatile
    private var constructorRef: Constructor<SalesResponse>? = null

    init {

        options = JsonReader.Options.of("ok", "results")

        booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!, Util.NO_ANNOTATIONS, "ok")

        nullableListOfSaleResultAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, SaleResult::class.java), Util.NO_ANNOTATIONS, "results")
    }

    override fun fromJson(reader: JsonReader): SalesResponse {
        reader.beginObject()
        // Bit 1 stands for results; clearing it gives -1 and 2.inv() = -3.
        var mask = -1
        var ok: Boolean? = null
        var results: List<SaleResult>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> ok = booleanAdapter.fromJson(reader)
                    ?: throw JsonUtilKt.unexpectedNull("ok", "ok", reader)
                // An explicit null still clears the bit, so {"ok":true,"results":null} takes the
                // direct path with results null.
                1 -> { results = nullableListOfSaleResultAdapter.fromJson(reader); mask = mask and 2.inv() }
            }
        }
        reader.endObject()
        return if (mask == -3) SalesResponse(
            ok ?: throw JsonUtilKt.missingProperty("ok", "ok", reader),
            results,
        )
        else (constructorRef
            ?: SalesResponse::class.java
            .getDeclaredConstructor(Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, JsonUtilKt.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it })
            .newInstance(ok ?: throw JsonUtilKt.missingProperty("ok", "ok", reader), results, mask, null)
    }

    /**
     * Writes results even when it is null; whether the null key appears is left to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SalesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("results")
        nullableListOfSaleResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(SalesResponse)") }
}
