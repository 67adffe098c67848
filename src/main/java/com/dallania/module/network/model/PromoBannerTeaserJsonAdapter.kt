/*
 * Reads and writes PromoBannerTeaser as a JSON object with "title", "theme", "action" and "items"
 * keys. fromJson walks the object once and dispatches each name, by its index in options, to a
 * delegate adapter. It then builds the teaser from whatever was found. toJson writes the four keys
 * back in that same order.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.PromoBannerAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PromoBannerTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<PromoBannerTeaser>() {
  /**
   * The order here fixes the indices 0 to 3 that the when branches in fromJson match on, so
   * reordering one without the other misroutes values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "theme",
      "action", "items")

  /**
   * One String adapter serves both title and theme.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullablePromoBannerActionAdapter: JsonAdapter<PromoBannerAction?> =
      moshi.adapter(PromoBannerAction::class.java, emptySet(), "action")

  /**
   * Built from a parameterized List<ArticleItem> type so each element is decoded by Moshi's
   * adapter for ArticleItem.
   */
  private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
      emptySet(), "items")

  override fun fromJson(reader: JsonReader): PromoBannerTeaser {
    var title: String? = null
    var theme: String? = null
    var action: PromoBannerAction? = null
    var items: List<ArticleItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value; a missing key leaves its property null,
      // since no defaults are applied and the constructor is called directly.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> theme = nullableStringAdapter.fromJson(reader)
        2 -> action = nullablePromoBannerActionAdapter.fromJson(reader)
        3 -> items = nullableListOfArticleItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromoBannerTeaser(
        title = title,
        theme = theme,
        action = action,
        items = items)
  }

  override fun toJson(writer: JsonWriter, value: PromoBannerTeaser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("theme")
    nullableStringAdapter.toJson(writer, value.theme)
    writer.name("action")
    nullablePromoBannerActionAdapter.toJson(writer, value.action)
    writer.name("items")
    nullableListOfArticleItemAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length of "GeneratedJsonAdapter(PromoBannerTeaser)": 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PromoBannerTeaser").append(')')
    }
}
