/*
 * Converts DistributionRun to and from JSON with Moshi. fromJson matches each key against a fixed
 * name table and hands each value to an adapter built once per adapter instance. It also clears a
 * mask bit for each optional key it reads. If every optional key was seen, it calls the plain
 * constructor; otherwise it calls a defaults-aware constructor found by reflection and cached.
 * toJson writes all seven keys in declaration order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DistributionRunJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DistributionRun>() {

    /**
     * Each name's position in this list is the index selectName returns, so the order must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "status", "kind", "location", "branchId", "manifest",
                "startedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    private val nullableListOfManifestItemAdapter: JsonAdapter<List<ManifestItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ManifestItem::class.java),
        emptySet(), "manifest")

    /**
     * Holds the constructor after the first reflective lookup; concurrent first calls may each
     * look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DistributionRun>? = null

    override fun fromJson(reader: JsonReader): DistributionRun {
        var id: String? = null
        var status: String? = null
        var kind: String? = null
        var location: String? = null
        var branchId: String? = null
        var manifest: List<ManifestItem>? = null
        var startedAt: String? = null
        // Each bit cleared here marks an optional parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped along with their values, so extra fields
            // do not make parsing fail.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for id throws here, while a missing id throws only after the
                // loop; a repeated key overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    kind = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    branchId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    manifest = nullableListOfManifestItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    startedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Bits 0x2 to 0x40 sum to 126, so -1 with all of them cleared is -127; bit 0x1 stays set
        // because id has no default. Example: JSON without status leaves 0x2 set, giving -125,
        // which takes the reflective path.
        if (mask0 == -127) {
            return DistributionRun(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status,
                kind = kind,
                location = location,
                branchId = branchId,
                manifest = manifest,
                startedAt = startedAt,
            )
        }
        // Some parameters are missing: use the synthetic defaults constructor with the mask
        val localConstructor: Constructor<DistributionRun> = this.constructorRef
            ?: DistributionRun::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                List::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The constructor uses the default for each property whose bit is still set, and the
        // trailing null fills its marker parameter; a missing id throws before the constructor
        // runs.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            status,
            kind,
            location,
            branchId,
            manifest,
            startedAt,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: DistributionRun?) {
        // Null values are rejected here; wrap this adapter with nullSafe to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether nulls appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("kind")
        nullableStringAdapter.toJson(writer, value.kind)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.name("branchId")
        nullableStringAdapter.toJson(writer, value.branchId)
        writer.name("manifest")
        nullableListOfManifestItemAdapter.toJson(writer, value.manifest)
        writer.name("startedAt")
        nullableStringAdapter.toJson(writer, value.startedAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DistributionRun)"
}
