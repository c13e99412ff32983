/*
 * Converts ControlCard to and from JSON by handing the entries map, the nested cash object and the
 * two strings to adapters that Moshi supplies. fromJson tracks in a four-bit mask which keys it
 * has seen. It uses the primary constructor when all four are present and the cached
 * default-arguments constructor otherwise.
 */
package com.dorralin.core.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ControlCardJsonAdapter(moshi: Moshi) : JsonAdapter<ControlCard>()
{
	@Volatile
	private var constructorRef: Constructor<ControlCard>? = null

	private val options: JsonReader.Options = JsonReader.Options.of("entries", "cash", "note",
     		"updatedAt")

	/**
	 * Entries are read as a JSON object whose keys are strings and whose values are parsed as
	 * ControlCardEntry.
	 */
	private val mapOfStringControlCardEntryAdapter: JsonAdapter<Map<String, ControlCardEntry>?>
     		= moshi.adapter(
     		Types.newParameterizedType(
     			Map::class.java, String::class.java,
     			ControlCardEntry::class.java),
     	emptySet(), "entries")

	/**
	 * The nested cash object comes from whatever adapter Moshi returns for ControlCardCash, and a
	 * JSON null there is accepted.
	 */
	private val nullableControlCardCashAdapter: JsonAdapter<ControlCardCash?> = moshi.adapter(
     		ControlCardCash::class.java, emptySet(), "cash"
     	)

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
     		String::class.java, emptySet(), "note"
     	)

	override fun fromJson(reader: JsonReader): ControlCard
     	{
     		var entries: Map<String, ControlCardEntry>? = null
     		var cash: ControlCardCash? = null
     		var note: String? = null
     		var updatedAt: String? = null
     		var mask0 = -1
     		reader.beginObject()

     		while (reader.hasNext())
     		{
     			when (reader.selectName(options))
     			{
     				-1->
     				{
     					reader.skipName()
     					reader.skipValue()
     				}
     				0->
     				{
     					// The entries map may be absent but not null: a JSON null throws.
     					entries = mapOfStringControlCardEntryAdapter.fromJson(reader)
     						?: throw Util.unexpectedNull("entries", "entries", reader)
     					mask0 = mask0 and 0x1.inv()
     				}
     				1->
     				{
     					cash = nullableControlCardCashAdapter.fromJson(reader)
     					mask0 = mask0 and 0x2.inv()
     				}
     				2->
     				{
     					note = nullableStringAdapter.fromJson(reader)
     					mask0 = mask0 and 0x4.inv()
     				}
     				3->
     				{
     					updatedAt = nullableStringAdapter.fromJson(reader)
     					mask0 = mask0 and 0x8.inv()
     				}
     			}
     		}

     		reader.endObject()
     		// -16 means all four bits are clear. This also makes entries!! hold, because bit 0
     		// clears only after a non-null map is assigned. If note and updatedAt are both absent,
     		// mask0 is -4.
     		if (mask0 == -16)
     		{
     			return ControlCard(
     				entries = entries!!,
     				cash = cash,
     				note = note,
     				updatedAt = updatedAt
     			)
     		}

     		// Some properties were absent: the synthetic constructor fills in their defaults from the mask.
     		val localConstructor: Constructor<ControlCard> = this.constructorRef
     			?: ControlCard::class.java.getDeclaredConstructor(
     				Map::class.java, ControlCardCash::class.java, String::class.java,
     				String::class.java, Int::class.javaPrimitiveType,
     				Util.DEFAULT_CONSTRUCTOR_MARKER
     			).also { this.constructorRef = it }
     		// The mask selects which of the four arguments the constructor replaces with its
     		// defaults.
     		return localConstructor.newInstance(entries, cash, note, updatedAt, mask0, null)
     	}

	override fun toJson(writer: JsonWriter, card: ControlCard?)
     	{
     		if (card == null)
     		{
     			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     		}

     		writer.beginObject()
     		writer.name("entries")
     		mapOfStringControlCardEntryAdapter.toJson(writer, card.entries)
     		writer.name("cash")
     		nullableControlCardCashAdapter.toJson(writer, card.cash)
     		writer.name("note")
     		nullableStringAdapter.toJson(writer, card.note)
     		writer.name("updatedAt")
     		nullableStringAdapter.toJson(writer, card.updatedAt)
     		writer.endObject()
     	}

	override fun toString(): String = "GeneratedJsonAdapter(ControlCard)"
}
