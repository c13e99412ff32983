/*
 * Maps SalesRequest to a JSON object whose single key, sales, holds an array, with each element
 * handled by the list adapter Moshi builds for List<SaleObj>. Reading skips any other key and
 * throws if sales is null or absent; writing emits only that key.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtilKt

class SalesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SalesRequest>() {

    private val options: JsonReader.Options
    private val listOfSaleObjAdapter: JsonAdapter<List<SaleObj>>

    init {

        options = JsonReader.Options.of("sales")

        // The parameterized type makes Moshi return a list adapter that converts each element
        // through whatever adapter it resolves for SaleObj.
        listOfSaleObjAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, SaleObj::class.java), Util.NO_ANNOTATIONS, "sales")
    }

    override fun fromJson(reader: JsonReader): SalesRequest {
        reader.beginObject()
        var sales: List<SaleObj>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> sales = listOfSaleObjAdapter.fromJson(reader)
                    ?: throw JsonUtilKt.unexpectedNull("sales", "sales", reader)
            }
        }
        reader.endObject()
        // An empty array is accepted; only a missing key fails here.
        return SalesRequest(sales ?: throw JsonUtilKt.missingProperty("sales", "sales", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SalesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sales")
        listOfSaleObjAdapter.toJson(writer, value_.sales)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(SalesRequest)") }
}
