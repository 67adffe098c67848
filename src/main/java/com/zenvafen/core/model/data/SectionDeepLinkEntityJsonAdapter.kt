/*
 * Converts SectionDeepLinkEntity to and from a JSON object with the keys "title" and "key", both
 * read and written through one nullable String adapter taken from the Moshi instance. Reading
 * accepts the keys in any order, skips unknown ones and leaves missing ones null, so an empty
 * object gives an entity with both fields null.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SectionDeepLinkEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<SectionDeepLinkEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "key")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  public override fun fromJson(reader: JsonReader): SectionDeepLinkEntity {
    var title: String? = null
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, 0 for "title" and 1 for "key", or -1 when
      // it matches neither.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> key = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SectionDeepLinkEntity(
        title = title,
        key = key
    )
  }

  public override fun toJson(writer: JsonWriter, value: SectionDeepLinkEntity?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SectionDeepLinkEntity").append(')') }
}
