/*
 * Converts ControlCardCash to and from a JSON object with Moshi. fromJson reads keys in any order,
 * skips unknown ones and records each property it sees by clearing one bit of an int mask. If all
 * eight properties arrived it calls the primary constructor; otherwise it passes the mask to the
 * Kotlin default-arguments constructor, which it finds by reflection and caches. toJson writes the
 * eight properties back in the same order as the options table.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ControlCardCashJsonAdapter(moshi: Moshi) : JsonAdapter<ControlCardCash>()
{
	@Volatile
	private var constructorRef: Constructor<ControlCardCash>? = null

	/**
	 * The position of each name is the index selectName returns, so the when branches 0 to 7 and
	 * the mask bits (1 shl index) must keep this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
     		"totalPenjualan", "gas", "tf", "uangMakan",
     		"bensin", "lainLain", "uangRiil", "keteranganPengeluaran"
     	)

	/**
	 * One adapter instance is reused for all seven Long properties.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(
     		Long::class.java, emptySet(), "totalPenjualan"
     	)

	/**
	 * Used only for keteranganPengeluaran, the one property here that accepts a JSON null.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
     		String::class.java, emptySet(), "keteranganPengeluaran"
     	)

	override fun fromJson(reader: JsonReader): ControlCardCash
     	{
     		// These are placeholders: a property missing from the JSON keeps this value, but its
     		// mask bit stays set, so the synthetic constructor replaces it with the class default.
     		var totalPenjualan: Long = 0L
     		var gas: Long = 0L
     		var tf: Long = 0L
     		var uangMakan: Long = 0L
     		var bensin: Long = 0L
     		var lainLain: Long = 0L
     		var uangRiil: Long = 0L
     		var keteranganPengeluaran: String? = null
     		// Every bit starts set, meaning "not seen", and branch n clears bit n.
     		var mask0 = -1
     		reader.beginObject()

     		while (reader.hasNext())
     		{
     			when (reader.selectName(options))
     			{
     				-1->
     				{
     					// Unknown key: the name and its whole value are skipped so the reader
     					// stays lined up on the next property.
     					reader.skipName()
     					reader.skipValue()
     				}
     				0->
     				{
     					// A JSON null for a Long property throws a JsonDataException that names
     					// the property and the reader path, instead of becoming 0.
     					totalPenjualan = longAdapter.fromJson(reader)
     						?: throw Util.unexpectedNull(
     						"totalPenjualan", "totalPenjualan", reader
     					)
     					// A repeated key overwrites the earlier value, and clearing a bit that is
     					// already clear changes nothing.
     					mask0 = mask0 and 0x1.inv()
     				}

     				1->
     				{
     					gas = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
     						"gas", "gas", reader
     					)
     					mask0 = mask0 and 0x2.inv()
     				}

     				2->
     				{
     					tf = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
     						"tf", "tf", reader
     					)
     					mask0 = mask0 and 0x4.inv()
     				}

     				3->
     				{
     					uangMakan = longAdapter.fromJson(reader)
     						?: throw Util.unexpectedNull("uangMakan", "uangMakan", reader)
     					mask0 = mask0 and 0x8.inv()
     				}

     				4->
     				{
     					bensin = longAdapter.fromJson(reader)
     						?: throw Util.unexpectedNull("bensin", "bensin", reader)
     					mask0 = mask0 and 0x10.inv()
     				}

     				5->
     				{
     					lainLain = longAdapter.fromJson(reader)
     						?: throw Util.unexpectedNull("lainLain", "lainLain", reader)
     					mask0 = mask0 and 0x20.inv()
     				}

     				6->
     				{
     					uangRiil = longAdapter.fromJson(reader)
     						?: throw Util.unexpectedNull("uangRiil", "uangRiil", reader)
     					mask0 = mask0 and 0x40.inv()
     				}

     				7->
     				{
     					// An explicit null counts as present and is kept, so the class default is
     					// not applied; only an absent key brings in the default.
     					keteranganPengeluaran = nullableStringAdapter.fromJson(reader)
     					mask0 = mask0 and 0x80.inv()
     				}
     			}
     		}

     		reader.endObject()
     		// With all eight keys seen, bits 0 to 7 are clear and -1 becomes -256. If only gas is
     		// missing, bit 1 (0x2) stays set, mask0 is -254 and the reflective path below runs
     		// instead.
     		if (mask0 == -256)
     		{
     			return ControlCardCash(
     				totalPenjualan = totalPenjualan,
     				gas = gas,
     				tf = tf,
     				uangMakan = uangMakan,
     				bensin = bensin,
     				lainLain = lainLain,
     				uangRiil = uangRiil,
     				keteranganPengeluaran = keteranganPengeluaran
     			)
     		}

     		// Some properties were absent: the synthetic constructor fills in their defaults from the mask.
     		val localConstructor: Constructor<ControlCardCash> = this.constructorRef
     			?: ControlCardCash::class.java.getDeclaredConstructor(
     				Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
     				Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
     				Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
     				Long::class.javaPrimitiveType, String::class.java,
     				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
     			).also { this.constructorRef = it }
     		// A set bit in the mask makes the constructor use the default for that argument, and
     		// the trailing null fills the DefaultConstructorMarker parameter.
     		return localConstructor.newInstance(
     			totalPenjualan, gas, tf, uangMakan, bensin, lainLain, uangRiil,
     			keteranganPengeluaran, mask0, null
     		)
     	}

	override fun toJson(writer: JsonWriter, cash: ControlCardCash?)
     	{
     		// Null is accepted only when the adapter is wrapped with nullSafe(); a bare call with
     		// null is an error.
     		if (cash == null)
     		{
     			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     		}

     		// The eight properties are written in options order, and the null
     		// keteranganPengeluaran value is passed to the writer like any other value.
     		writer.beginObject()
     		writer.name("totalPenjualan")
     		longAdapter.toJson(writer, cash.totalPenjualan)
     		writer.name("gas")
     		longAdapter.toJson(writer, cash.gas)
     		writer.name("tf")
     		longAdapter.toJson(writer, cash.tf)
     		writer.name("uangMakan")
     		longAdapter.toJson(writer, cash.uangMakan)
     		writer.name("bensin")
     		longAdapter.toJson(writer, cash.bensin)
     		writer.name("lainLain")
     		longAdapter.toJson(writer, cash.lainLain)
     		writer.name("uangRiil")
     		longAdapter.toJson(writer, cash.uangRiil)
     		writer.name("keteranganPengeluaran")
     		nullableStringAdapter.toJson(writer, cash.keteranganPengeluaran)
     		writer.endObject()
     	}

	override fun toString(): String = "GeneratedJsonAdapter(ControlCardCash)"
}
