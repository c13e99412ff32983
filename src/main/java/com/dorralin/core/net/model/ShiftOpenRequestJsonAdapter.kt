/*
 * Converts ShiftOpenRequest to and from a JSON object. fromJson reads keys in any order and
 * requires a non-null openingCash. It clears a mask bit for each string key it reads, then builds
 * the object through the plain constructor, or through a cached reflective one that applies
 * defaults when a key was absent. toJson writes all three keys in a fixed order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShiftOpenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ShiftOpenRequest>() {
    /**
     * Index order is what fromJson's branches match: 0 openingCash, 1 branchId, 2 cashierName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("openingCash", "branchId",
        "cashierName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "openingCash")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "branchId")

    @Volatile
    private var constructorRef: Constructor<ShiftOpenRequest>? = null

    override fun fromJson(reader: JsonReader): ShiftOpenRequest {
        var openingCash: Long? = null
        var branchId: String? = null
        var cashierName: String? = null
        // Starts with every bit set, and a bit is cleared when its key is read. Bits still set at
        // the end tell the defaults constructor which parameters to fill itself.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws here; an absent key is only caught after the loop.
                0 -> openingCash = this.longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("openingCash", "openingCash", reader)
                1 -> {
                    branchId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    cashierName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this branch runs only when both branchId
        // and cashierName appeared. For example,
        // {"openingCash":500,"branchId":"b1","cashierName":null} lands here, because a null value
        // still counts as present.
        if (mask0 == 0xfffffff9.toInt()) {
            return ShiftOpenRequest(
                openingCash = openingCash ?: throw Util.missingProperty("openingCash",
                    "openingCash", reader),
                branchId = branchId,
                cashierName = cashierName
            )
        } else {
            val localConstructor = this.constructorRef ?: ShiftOpenRequest::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                openingCash ?: throw Util.missingProperty("openingCash", "openingCash", reader),
                branchId,
                cashierName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShiftOpenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("openingCash")
        this.longAdapter.toJson(writer, value_.openingCash)
        writer.name("branchId")
        this.nullableStringAdapter.toJson(writer, value_.branchId)
        writer.name("cashierName")
        this.nullableStringAdapter.toJson(writer, value_.cashierName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShiftOpenRequest)"
}
