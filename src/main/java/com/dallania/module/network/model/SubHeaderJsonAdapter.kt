/*
 * Reads and writes SubHeader as a JSON object with one optional text key. Unknown keys are
 * skipped, a missing or null text yields null, and toJson rejects a null SubHeader instead of
 * writing JSON null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubHeaderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubHeader>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SubHeader").append(')') }

  override fun fromJson(reader: JsonReader): SubHeader {
    var text: String? = null
    reader.beginObject()
    // A repeated text key overwrites the earlier value, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No mask is kept because text has no default, so the primary constructor is always used.
    return SubHeader(
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, value: SubHeader?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
