/*
 * Converts NotificationSuggestion to and from a JSON object with the keys title, subtitle and
 * tags. No constructor parameter has a default, so fromJson needs no bitmask or reflection. Absent
 * keys leave their locals null, and the primary constructor is called directly.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class NotificationSuggestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationSuggestion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "tags")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * The element type is nullable, so null entries inside the tags array are kept.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  public override fun fromJson(reader: JsonReader): NotificationSuggestion {
    var _title: String? = null
    var _subtitle: String? = null
    var _tags: List<String?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unrecognised keys are skipped with their values; if a key repeats, the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> _title = nullableStringAdapter.fromJson(reader)
        1 -> _subtitle = nullableStringAdapter.fromJson(reader)
        2 -> _tags = nullableListOfNullableStringAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    return NotificationSuggestion(
      title = _title,
      subtitle = _subtitle,
      tags = _tags
    )
  }

  public override fun toJson(writer: JsonWriter, value: NotificationSuggestion?) {
    // Null input throws instead of writing a JSON null; the wrapper named in the message covers
    // that case.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("tags")
    nullableListOfNullableStringAdapter.toJson(writer, value.tags)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NotificationSuggestion").append(')') }
}
