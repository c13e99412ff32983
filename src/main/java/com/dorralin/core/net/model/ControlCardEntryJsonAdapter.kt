/*
 * Converts ControlCardEntry to and from a JSON object of seven integer counts. fromJson matches
 * keys against a fixed name table, clears one mask bit for each property it reads and skips
 * unknown keys. If every key was seen it calls the primary constructor; otherwise the cached
 * reflective default-arguments constructor receives the mask so it can fill in the missing counts.
 * toJson writes all seven counts in table order.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ControlCardEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ControlCardEntry>()
{
	@Volatile
	private var constructorRef: Constructor<ControlCardEntry>? = null

	/**
	 * selectName returns the index of a name in this list, and that index picks both the when
	 * branch and the mask bit.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
     		"awal", "tambah", "sisaMentah", "sisaGoreng",
     		"rusak", "minta", "jual"
     	)

	/**
	 * One Int adapter is shared by all seven properties.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(
     		Int::class.java, emptySet(), "awal"
     	)

	override fun fromJson(reader: JsonReader): ControlCardEntry
     	{
     		// The zeros are placeholders for keys that never appear. Every default in
     		// ControlCardEntry is also 0, so both construction paths give the same numbers for
     		// missing keys.
     		var awal: Int = 0
     		var tambah: Int = 0
     		var sisaMentah: Int = 0
     		var sisaGoreng: Int = 0
     		var rusak: Int = 0
     		var minta: Int = 0
     		var jual: Int = 0
     		// Seven properties use bits 0 to 6, so a fully present object leaves mask0 at -1 with
     		// 0x7F cleared, which is -128.
     		var mask0 = -1
     		reader.beginObject()

     		while (reader.hasNext())
     		{
     			when (reader.selectName(options))
     			{
     				-1->
     				{
     					// Unknown keys are skipped together with their values, nested objects
     					// included.
     					reader.skipName()
     					reader.skipValue()
     				}
     				0->
     				{
     					// An explicit null for a count throws a JsonDataException naming the
     					// field; only an absent key falls back to the default.
     					awal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
     						"awal", "awal", reader
     					)
     					mask0 = mask0 and 0x1.inv()
     				}

     				1->
     				{
     					tambah = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
     						"tambah", "tambah", reader
     					)
     					mask0 = mask0 and 0x2.inv()
     				}

     				2->
     				{
     					sisaMentah = intAdapter.fromJson(reader) ?: throw Util
     						.unexpectedNull("sisaMentah", "sisaMentah", reader)
     					mask0 = mask0 and 0x4.inv()
     				}
     				3->
     				{
     					sisaGoreng = intAdapter.fromJson(reader) ?: throw Util
     						.unexpectedNull("sisaGoreng", "sisaGoreng", reader)
     					mask0 = mask0 and 0x8.inv()
     				}
     				4->
     				{
     					rusak = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
     						"rusak", "rusak", reader
     					)
     					mask0 = mask0 and 0x10.inv()
     				}

     				5->
     				{
     					minta = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
     						"minta", "minta", reader
     					)
     					mask0 = mask0 and 0x20.inv()
     				}

     				6->
     				{
     					jual = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
     						"jual", "jual", reader
     					)
     					mask0 = mask0 and 0x40.inv()
     				}

     			}
     		}

     		reader.endObject()
     		// For example, if only "jual" is missing, bit 6 (0x40) stays set, mask0 is -64, and
     		// the synthetic constructor runs.
     		if (mask0 == -128)
     		{
     			return ControlCardEntry(
     				awal = awal,
     				tambah = tambah,
     				sisaMentah = sisaMentah,
     				sisaGoreng = sisaGoreng,
     				rusak = rusak,
     				minta = minta,
     				jual = jual
     			)
     		}

     		// Some properties were absent: the synthetic constructor fills in their defaults from the mask.
     		val localConstructor: Constructor<ControlCardEntry> = this.constructorRef
     			?: ControlCardEntry::class.java.getDeclaredConstructor(
     				Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
     				Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
     				Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
     				Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
     				Util.DEFAULT_CONSTRUCTOR_MARKER
     			).also { this.constructorRef = it }
     		// The arguments are the seven values, then the mask as the eighth int, then null for
     		// the DefaultConstructorMarker parameter.
     		return localConstructor.newInstance(
     			awal, tambah, sisaMentah, sisaGoreng, rusak, minta, jual, mask0, null
     		)
     	}

	override fun toJson(writer: JsonWriter, entry: ControlCardEntry?)
     	{
     		// Null throws here; callers that need null must wrap the adapter with nullSafe().
     		if (entry == null)
     		{
     			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     		}

     		writer.beginObject()
     		writer.name("awal")
     		intAdapter.toJson(writer, entry.awal)
     		writer.name("tambah")
     		intAdapter.toJson(writer, entry.tambah)
     		writer.name("sisaMentah")
     		intAdapter.toJson(writer, entry.sisaMentah)
     		writer.name("sisaGoreng")
     		intAdapter.toJson(writer, entry.sisaGoreng)
     		writer.name("rusak")
     		intAdapter.toJson(writer, entry.rusak)
     		writer.name("minta")
     		intAdapter.toJson(writer, entry.minta)
     		writer.name("jual")
     		intAdapter.toJson(writer, entry.jual)
     		writer.endObject()
     	}

	override fun toString(): String = "GeneratedJsonAdapter(ControlCardEntry)"
}
