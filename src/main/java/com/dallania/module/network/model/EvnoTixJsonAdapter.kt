/*
 * Reads and writes EvnoTix as a JSON object whose only known key is "teasers". The list itself
 * goes through a Moshi list adapter built once in the constructor. fromJson walks the object's
 * names, decodes the matching one and skips the rest, while toJson writes that single key each
 * time.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.GameTeaserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class EvnoTixJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EvnoTix>() {
  private val options: JsonReader.Options = JsonReader.Options.of("teasers")

  private val nullableListOfNullableGameTeaserItemAdapter: JsonAdapter<List<GameTeaserItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GameTeaserItem::class.java),
      emptySet(), "_teasers")

  public override fun fromJson(reader: JsonReader): EvnoTix {
    // Stays null when "teasers" is absent, and a repeated key overwrites the earlier value.
    var _teasers: List<GameTeaserItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _teasers = nullableListOfNullableGameTeaserItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EvnoTix(
        _teasers = _teasers
    )
  }

  public override fun toJson(writer: JsonWriter, value: EvnoTix?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teasers")
    // A null list is written as JSON null, or dropped together with its name when the writer skips
    // nulls.
    nullableListOfNullableGameTeaserItemAdapter.toJson(writer, value._teasers)
    writer.endObject()
  }

  /**
   * 32 = 21 for the prefix + 10 for "EvnoTix" + 1 for ')'.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("EvnoTix").append(')')
    }
}
