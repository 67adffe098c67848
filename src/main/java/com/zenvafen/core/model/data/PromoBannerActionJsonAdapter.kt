package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [com.squareup.moshi.JsonAdapter] for [PromoBannerAction].
 *
 * This class should never be used directly by apps. It is programmatically
 * generated and exists to be invoked by the [Moshi] engine only.
 *
 * @param moshi [Moshi] instance used to create this adapter. Used to
 * construct the adapters of its properties.
 */
public class PromoBannerActionJsonAdapter(moshi: Moshi) :
    JsonAdapter<PromoBannerAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  /**
   * Capacity 39 is 21 for the prefix, 17 for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PromoBannerAction").append(')') }

  public override fun fromJson(reader: JsonReader): PromoBannerAction {
    var text: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With no defaults, a missing key leaves its property null, and a repeated key keeps its
      // last value.
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromoBannerAction(
        text = text,
        url = url
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PromoBannerAction?) {
    // Only non-null values are accepted; callers wrap with nullSafe() for nullable ones.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
