/*
 * Converts UnoTeaser to and from a JSON object with the single name article, skipping any other
 * names.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UnoTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<UnoTeaser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> = moshi.adapter(ArticleItem::class.java,
      emptySet(), "article")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UnoTeaser").append(')')
  }

  override fun fromJson(reader: JsonReader): UnoTeaser {
    var article: ArticleItem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> article = nullableArticleItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // article has no default value, so the constructor is called directly; an absent or null
    // article stays null and UnoTeaser substitutes its fallback.
    return UnoTeaser(
      article = article
    )
  }

  override fun toJson(writer: JsonWriter, value_: UnoTeaser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The delivered article is written back, not the fallback, so a teaser read without one writes
    // back null here.
    writer.name("article")
    nullableArticleItemAdapter.toJson(writer, value_.article)
    writer.endObject()
  }
}
