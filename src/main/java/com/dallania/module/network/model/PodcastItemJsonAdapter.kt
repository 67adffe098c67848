/*
 * Converts PodcastItem to and from a JSON object with keys subtitle, title and items, where
 * subtitle maps to the _subtitle property. Every field is optional, so absent or null keys leave
 * nulls and unknown keys are skipped. The elements of items are parsed by whatever RowItem adapter
 * the Moshi instance resolves.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class PodcastItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PodcastItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "title", "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_subtitle")

  /**
   * Types.newParameterizedType describes List<RowItem>, so Moshi supplies a list adapter that
   * parses each element with its RowItem adapter; a null list is allowed.
   */
  private val nullableListOfRowItemAdapter: JsonAdapter<List<RowItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RowItem::class.java), emptySet(),
      "items")

  override fun fromJson(reader: JsonReader): PodcastItem {
    // This local holds the JSON subtitle value and is passed to the constructor parameter
    // _subtitle.
    var subtitle: String? = null
    var title: String? = null
    var items: List<RowItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subtitle = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        // A null or missing items key leaves items null rather than an empty list.
        2 -> items = nullableListOfRowItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PodcastItem(
        _subtitle = subtitle,
        title = title,
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value_: PodcastItem?) {
    // Null input is rejected because the writer always emits an object here; wrap with nullSafe()
    // to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_._subtitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("items")
    nullableListOfRowItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  /**
   * The capacity 33 equals 21 for the prefix, 11 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("PodcastItem").append(')')
  }
}
