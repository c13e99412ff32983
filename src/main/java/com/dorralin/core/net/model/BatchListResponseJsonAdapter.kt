/*
 * Converts BatchListResponse to and from a JSON object with the keys ok and batches, reading the
 * list through a parameterized List<ProductionBatch> adapter. fromJson skips unknown keys and
 * rejects a JSON null for either field. It records in a bit mask whether batches appeared. When
 * batches is absent, a reflective constructor fills in the empty-list default. toJson writes ok
 * and then batches.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class BatchListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BatchListResponse>() {
    /**
     * Index 0 is ok and index 1 is batches; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "batches")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "ok")

    /**
     * The parameterized type keeps the element type, so each list entry is read by the
     * ProductionBatch adapter.
     */
    private val listOfProductionBatchAdapter: JsonAdapter<List<ProductionBatch>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductionBatch::class.java),
            emptySet(),
            "batches",
        )

    /**
     * Cached after the first parse that lacks batches, so later parses skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<BatchListResponse>? = null

    override fun fromJson(reader: JsonReader): BatchListResponse {
        var ok: Boolean? = null
        var batches: List<ProductionBatch>? = null
        // All bits start set; clearing bit 1 marks batches as supplied, so the mask becomes -3.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
                }

                1 -> {
                    batches = listOfProductionBatchAdapter.fromJson(reader)
                    // Unlike the field's default, a JSON null for batches is an error rather than
                    // an empty list.
                    if (batches == null) {
                        throw Util.unexpectedNull("batches", "batches", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // At -3, batches was read and a null there would already have thrown, so the cast sees a
        // non-null list.
        if (mask0 == -3) {
            return BatchListResponse(
                ok = ok ?: throw Util.missingProperty("ok", "ok", reader),
                batches = batches as List<ProductionBatch>,
            )
        } else {
            val localConstructor: Constructor<BatchListResponse> =
                constructorRef ?:
                    BatchListResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Bit 1 still set tells this constructor to replace the null batches with emptyList();
            // a missing ok still throws first.
            return localConstructor.newInstance(
                ok
                    ?: throw Util.missingProperty("ok", "ok", reader),
                batches,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BatchListResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, value_.ok)
        writer.name("batches")
        listOfProductionBatchAdapter.toJson(writer, value_.batches)
        writer.endObject()
    }

    /**
     * 39 = 21 for "GeneratedJsonAdapter(", 17 for the class name, and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("BatchListResponse").append(')') }
}
