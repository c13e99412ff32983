/*
 * Converts BatchResponse to and from a JSON object with the keys ok and batch. fromJson loops over
 * the keys, skipping unknown ones, and clears mask bit 1 when batch appears. After the object
 * closes, the mask decides between the direct constructor and a cached reflective constructor that
 * applies the null default. toJson rejects a null value and writes both keys.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class BatchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BatchResponse>() {
    /**
     * Position 0 is ok and position 1 is batch; any other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "batch")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "ok")

    private val nullableProductionBatchAdapter: JsonAdapter<ProductionBatch?> = moshi.adapter(ProductionBatch::class.java, emptySet(), "batch")

    /**
     * Set on the first parse that lacks batch; the field is marked volatile because one adapter
     * can be shared across threads.
     */
    @Volatile
    private var constructorRef: Constructor<BatchResponse>? = null

    override fun fromJson(reader: JsonReader): BatchResponse {
        var ok: Boolean? = null
        var batch: ProductionBatch? = null
        // -1 has every bit set; after batch is read it becomes -3, which the check after endObject
        // looks for.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // ok must be a non-null boolean; a null here throws unexpectedNull naming the
                    // JSON path.
                    ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
                }

                1 -> {
                    batch = nullableProductionBatchAdapter.fromJson(reader)
                    // Present with a JSON null still clears the bit, so batch is null without the
                    // defaulting path.
                    mask0 = mask0 and 0xfffffffd.toInt()
                    continue
                }
            }
        }
        reader.endObject()
        // -3 means batch was read, so the ordinary constructor receives both values.
        if (mask0 == -3) {
            return BatchResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                batch = batch,
            )
        } else {
            val localConstructor: Constructor<BatchResponse> =
                constructorRef ?:
                    BatchResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, ProductionBatch::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask still has bit 1 set, so the constructor uses the declared default null for
            // batch.
            return localConstructor.newInstance(
                ok
                    ?: throw Util.missingProperty("ok", "ok", reader),
                batch,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BatchResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("batch")
        nullableProductionBatchAdapter.toJson(writer, value_.batch)
        writer.endObject()
    }

    /**
     * 35 = 21 + 13 + 1, exactly the characters appended.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("BatchResponse").append(')') }
}
