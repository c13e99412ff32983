/*
 * Reads and writes TokenRequest as a JSON object with one "token" key, through a Moshi String
 * adapter. Because token has no default, fromJson always calls the plain constructor and needs no
 * mask or reflection.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "DEPRECATION_ERROR", "KotlinRedundantDiagnosticSuppress")
internal class TokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    override fun fromJson(reader: JsonReader): TokenRequest {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "token"; -1 covers any other key, whose name and value are skipped so
            // extra fields do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "token", reader)
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty here, while an explicit null already threw
        // unexpectedNull inside the loop.
        return TokenRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    /**
     * 34 = 21 + 12 + 1, the length of the text built below.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("TokenRequest").append(')') }
}
