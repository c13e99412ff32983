/*
 * Converts Business to and from JSON by hand with Moshi's streaming reader and writer. fromJson
 * walks the object once. It matches each key against options by index, stores the value, and
 * clears one bit of a mask for every defaulted field it sees. After the object closes, the mask
 * chooses between the plain constructor and a reflective one that fills in defaults, cached in
 * constructorRef. toJson writes all six keys in a fixed order, using the two String adapters
 * resolved from the Moshi instance when the adapter is built.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessJsonAdapter(moshi: Moshi) : JsonAdapter<Business>() {
    @Volatile
    private var constructorRef: Constructor<Business>? = null

    /**
     * This key order defines the indices selectName returns, so it must stay aligned with the when
     * branches in fromJson: "id" is 0 and "accountHolder" is 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "waNumber", "bankName", "accountNumber", "accountHolder")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used for every optional field; a JSON null passes through as Kotlin null here, while the
     * same value read through stringAdapter is rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Business {
        var id: String? = null
        var name: String? = null
        var waNumber: String? = null
        var bankName: String? = null
        var accountNumber: String? = null
        var accountHolder: String? = null
        // Bits of parameters with defaults that were read are cleared
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their value; a repeated key simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id has no default, so it clears no mask bit; an explicit JSON null fails here,
                // while a missing id fails later with missingProperty.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Each bit index equals the parameter position, so name clears bit 1; an
                    // explicit null still counts as present and keeps the null.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    waNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    bankName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    accountNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    accountHolder = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // -63 is -1 with bits 1 to 5 (2+4+8+16+32 = 62) cleared, so every optional key appeared;
        // JSON holding only id and name leaves the mask at -3 and falls through.
        if (mask == -63) {
            return Business(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                waNumber = waNumber,
                bankName = bankName,
                accountNumber = accountNumber,
                accountHolder = accountHolder
            )
        }
        // Some values are absent: use the synthetic constructor that fills in the defaults
        val localConstructor: Constructor<Business> = this.constructorRef
            ?: Business::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The synthetic constructor treats each still-set bit as "use the default", and the
        // trailing null fills its marker parameter; with mask -3, waNumber through accountHolder
        // get their null defaults.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            waNumber,
            bankName,
            accountNumber,
            accountHolder,
            mask,
            null
        )
    }

    /**
     * Writes every key in the same order as options, including optional ones whose value is null;
     * a null Business itself throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, business: Business?) {
        if (business == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, business.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, business.name)
        writer.name("waNumber")
        nullableStringAdapter.toJson(writer, business.waNumber)
        writer.name("bankName")
        nullableStringAdapter.toJson(writer, business.bankName)
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, business.accountNumber)
        writer.name("accountHolder")
        nullableStringAdapter.toJson(writer, business.accountHolder)
        writer.endObject()
    }

    /**
     * 30 is the exact length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Business)") }
}
