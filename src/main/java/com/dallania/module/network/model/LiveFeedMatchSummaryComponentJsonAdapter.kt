/*
 * Maps LiveFeedMatchSummaryComponent to a JSON object with the single key "matchSummary", whose
 * value goes through a GameTeaserItem adapter looked up once at construction. Reading skips any
 * other key, and writing emits only that key.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.GameTeaserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LiveFeedMatchSummaryComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveFeedMatchSummaryComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("matchSummary")

  private val nullableGameTeaserItemAdapter: JsonAdapter<GameTeaserItem?> =
      moshi.adapter(GameTeaserItem::class.java, emptySet(), "matchSummary")

  public override fun fromJson(reader: JsonReader): LiveFeedMatchSummaryComponent {
    // An absent or null "matchSummary" leaves this null, and with duplicate keys the last one
    // wins.
    var matchSummary: GameTeaserItem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> matchSummary = nullableGameTeaserItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveFeedMatchSummaryComponent(
        matchSummary = matchSummary
    )
  }

  public override fun toJson(writer: JsonWriter, value: LiveFeedMatchSummaryComponent?) {
    // Only a null component is refused here; a null matchSummary inside it is still written
    // through the nested adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("matchSummary")
    nullableGameTeaserItemAdapter.toJson(writer, value.matchSummary)
    writer.endObject()
  }

  /**
   * Capacity 51 is exact: 21 for the prefix, 29 for the class name and 1 for ')'.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("LiveFeedMatchSummaryComponent").append(')')
    }
}
