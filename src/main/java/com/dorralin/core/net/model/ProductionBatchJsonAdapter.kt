/*
 * Converts ProductionBatch to and from JSON with Moshi. fromJson reads the object key by key
 * through the per-type adapters and records in a bit mask which defaulted properties it saw. It
 * then builds the result with the ordinary constructor when every defaulted property was present.
 * Otherwise it uses Kotlin's synthetic defaults constructor, found by reflection and cached.
 * toJson writes all eleven properties in declaration order, using the same adapters, which are
 * created once from the Moshi passed in.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class ProductionBatchJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductionBatch>() {
    /**
     * The key order here fixes the indices selectName returns below, so 0 is id and 10 is
     * zonaAman; reordering it means renumbering the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tier", "status",
        "porsiPlanned", "porsiCooked", "cookStart", "cookEnd", "menuPlanItemId", "branchId",
        "sampleCount", "zonaAman")

    /**
     * Shared by id, tier and status, so changing it changes how all three are read and written.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Primitive Int adapter shared by porsiPlanned, porsiCooked and sampleCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "porsiPlanned")

    /**
     * Serves the four optional string keys cookStart, cookEnd, menuPlanItemId and branchId, where
     * a JSON null becomes a null property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cookStart")

    private val nullableZonaAmanAdapter: JsonAdapter<ZonaAman?> =
        moshi.adapter(ZonaAman::class.java, emptySet(), "zonaAman")

    /**
     * Filled in the first time the defaults constructor is needed. Volatile makes the cached value
     * visible across threads, and two racing threads simply both look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProductionBatch>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(ProductionBatch)"

    @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
    public override fun fromJson(reader: JsonReader): ProductionBatch {
        var id: String? = null
        var tier: String? = null
        var status: String? = null
        // The Int fields start at 0 only so they are non-null. When a key is missing, its mask bit
        // stays set and the constructor applies the declared default instead.
        var porsiPlanned: Int? = 0
        var porsiCooked: Int? = 0
        var cookStart: String? = null
        var cookEnd: String? = null
        var menuPlanItemId: String? = null
        var branchId: String? = null
        var sampleCount: Int? = 0
        var zonaAman: ZonaAman? = null
        // Every bit starts set, and bit n is cleared when the property at constructor position n
        // is read. A bit still set later tells the defaults constructor to use that property's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value are skipped, so extra keys in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key throws here, while a missing key is caught
                    // after the loop by missingProperty. A repeated key overwrites the earlier
                    // value.
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    tier = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tier", "tier",
                            reader)
                }
                2 -> {
                    status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status",
                            "status", reader)
                }
                3 -> {
                    porsiPlanned = intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("porsiPlanned", "porsiPlanned", reader)
                    // 0x8 is bit 3, porsiPlanned's constructor position. Each later branch clears
                    // the bit for its own position, up to 0x400 for zonaAman.
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    porsiCooked = intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("porsiCooked", "porsiCooked", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // The bit is cleared even when the value is null, so an explicit JSON null
                    // counts as present rather than absent.
                    cookStart = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    cookEnd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    menuPlanItemId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    branchId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    sampleCount = intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("sampleCount", "sampleCount", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    zonaAman = nullableZonaAmanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // The defaulted positions 3 to 10 are bits 0x7F8, and -1 with those cleared is 0xFFFFF807,
        // so equality means every defaulted key appeared. The low three bits belong to id, tier
        // and status, which have no defaults. Example: if only sampleCount is missing, bit 0x200
        // stays set, the mask is 0xFFFFFA07, and the else branch runs.
        if (mask0 == 0xfffff807.toInt()) {
            // All parameters with defaults are provided, evaluate the constructor directly
            return ProductionBatch(
                id = id ?: throw missingProperty("id", "id", reader),
                tier = tier ?: throw missingProperty("tier", "tier", reader),
                status = status ?: throw missingProperty("status", "status", reader),
                porsiPlanned = porsiPlanned!!,
                porsiCooked = porsiCooked!!,
                cookStart = cookStart,
                cookEnd = cookEnd,
                menuPlanItemId = menuPlanItemId,
                branchId = branchId,
                sampleCount = sampleCount!!,
                zonaAman = zonaAman
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ProductionBatch> = this.constructorRef ?:
                    ProductionBatch::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    ZonaAman::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the constructor's order, then the mask, then null for the
            // marker parameter. Missing required keys still throw before the call.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                tier ?: throw missingProperty("tier", "tier", reader),
                status ?: throw missingProperty("status", "status", reader),
                porsiPlanned,
                porsiCooked,
                cookStart,
                cookEnd,
                menuPlanItemId,
                branchId,
                sampleCount,
                zonaAman,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all eleven keys in declaration order. Null optional values are handed to the writer,
     * which by Moshi's rule drops the name and the null unless it is set to serialize nulls.
     */
    public override fun toJson(writer: JsonWriter, value_: ProductionBatch?) {
        if (value_ == null) {
            // A null batch is rejected rather than written as JSON null; callers wanting that must
            // wrap the adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tier")
        stringAdapter.toJson(writer, value_.tier)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("porsiPlanned")
        intAdapter.toJson(writer, value_.porsiPlanned)
        writer.name("porsiCooked")
        intAdapter.toJson(writer, value_.porsiCooked)
        writer.name("cookStart")
        nullableStringAdapter.toJson(writer, value_.cookStart)
        writer.name("cookEnd")
        nullableStringAdapter.toJson(writer, value_.cookEnd)
        writer.name("menuPlanItemId")
        nullableStringAdapter.toJson(writer, value_.menuPlanItemId)
        writer.name("branchId")
        nullableStringAdapter.toJson(writer, value_.branchId)
        writer.name("sampleCount")
        intAdapter.toJson(writer, value_.sampleCount)
        writer.name("zonaAman")
        nullableZonaAmanAdapter.toJson(writer, value_.zonaAman)
        writer.endObject()
    }
}
