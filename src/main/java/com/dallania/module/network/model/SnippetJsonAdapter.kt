/*
 * Reads and writes Snippet as a JSON object with six optional string keys. fromJson accepts keys
 * in any order, skips unknown ones and leaves absent keys null, so it always calls the primary
 * constructor. toJson writes every key in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SnippetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Snippet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("html", "subType", "url", "mcId",
      "programSlug", "slug")

  /**
   * One nullable string adapter serves all six fields, since each has the same type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "html")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Snippet").append(')') }

  override fun fromJson(reader: JsonReader): Snippet {
    var html: String? = null
    var subType: String? = null
    var url: String? = null
    var mcId: String? = null
    var programSlug: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices follow the order in options, from 0 for html to 5 for slug; if a key is
      // repeated, its last value is kept.
      when (reader.selectName(options)) {
        0 -> html = nullableStringAdapter.fromJson(reader)
        1 -> subType = nullableStringAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        3 -> mcId = nullableStringAdapter.fromJson(reader)
        4 -> programSlug = nullableStringAdapter.fromJson(reader)
        5 -> slug = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Snippet(
        html = html,
        subType = subType,
        url = url,
        mcId = mcId,
        programSlug = programSlug,
        slug = slug
    )
  }

  /**
   * A null Snippet is rejected here rather than written as JSON null; callers who want null output
   * must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: Snippet?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("html")
    nullableStringAdapter.toJson(writer, value.html)
    writer.name("subType")
    nullableStringAdapter.toJson(writer, value.subType)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("mcId")
    nullableStringAdapter.toJson(writer, value.mcId)
    writer.name("programSlug")
    nullableStringAdapter.toJson(writer, value.programSlug)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.endObject()
  }
}
