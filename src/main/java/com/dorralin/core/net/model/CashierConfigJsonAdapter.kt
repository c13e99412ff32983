/*
 * Reads and writes CashierConfig through Moshi's streaming API. fromJson maps the keys "mode",
 * "default" and "names" to locals and records in a bit mask which defaulted fields appeared. Once
 * the object closes, a mask showing both optional keys calls the ordinary constructor. Any other
 * mask goes through a default-filling constructor that is found by reflection and kept in
 * constructorRef. toJson emits the same three keys and writes defaultName back under "default".
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CashierConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CashierConfig>() {
    @Volatile
    private var constructorRef: Constructor<CashierConfig>? = null

    /**
     * Indices 0 to 2 follow this order and must match the when branches; "default" is the JSON
     * name of defaultName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mode", "default", "names")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "defaultName")

    /**
     * Built from a parameterized List<String> type, so each element is decoded through Moshi's
     * String handling.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "names")

    override fun fromJson(reader: JsonReader): CashierConfig {
        var mode: String? = null
        var defaultName: String? = null
        var names: List<String>? = null
        // Bits of parameters with defaults that were read are cleared
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // mode has no default and clears no bit; an explicit null throws here, and a
                // missing key throws after the loop.
                0 -> mode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mode", "mode", reader)
                1 -> {
                    defaultName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    names = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 1 and 2 (2+4 = 6) cleared, so both optional keys were present; JSON
        // holding only mode leaves -1 and takes the reflective path.
        if (mask == -7) {
            return CashierConfig(
                mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
                defaultName = defaultName,
                names = names
            )
        }
        // Some values are absent: use the synthetic constructor that fills in the defaults
        val localConstructor: Constructor<CashierConfig> = this.constructorRef
            ?: CashierConfig::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits 1 and 2 tell the synthetic constructor to substitute defaults, and the final
        // null fills its marker parameter; List::class.java in the lookup matches the erased List
        // type.
        return localConstructor.newInstance(
            mode ?: throw Util.missingProperty("mode", "mode", reader),
            defaultName,
            names,
            mask,
            null
        )
    }

    /**
     * Throws on a null config instead of writing JSON null; callers that need null output must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, config: CashierConfig?) {
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mode")
        stringAdapter.toJson(writer, config.mode)
        writer.name("default")
        nullableStringAdapter.toJson(writer, config.defaultName)
        writer.name("names")
        nullableListOfStringAdapter.toJson(writer, config.names)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(CashierConfig)") }
}
