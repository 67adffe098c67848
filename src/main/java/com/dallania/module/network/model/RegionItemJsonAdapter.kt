/*
 * Converts RegionItem to and from a JSON object with optional subtitle and title strings, using
 * one nullable String adapter for both. fromJson starts both values at null, so a missing key and
 * an explicit JSON null give the same result, and unknown keys are skipped. toJson always writes
 * both keys through the item's getters.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RegionItemJsonAdapter(moshi: Moshi) : JsonAdapter<RegionItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_subtitle")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RegionItem").append(')') }

  override fun fromJson(reader: JsonReader): RegionItem {
    var subtitle: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is subtitle and index 1 is title, following the order given to Options.of.
        0 -> subtitle = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // RegionItem has no defaults, so a missing field stays null here; getTitleOrEmpty and
    // getSubtitleOrEmpty turn that null into an empty string.
    return RegionItem(
        subtitle = subtitle,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, item: RegionItem?) {
    if (item == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, item.getSubtitle())
    writer.name("title")
    nullableStringAdapter.toJson(writer, item.getTitle())
    writer.endObject()
  }
}
