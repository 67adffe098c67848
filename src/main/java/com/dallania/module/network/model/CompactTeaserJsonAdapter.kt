/*
 * Reads and writes CompactTeaser as a JSON object with a single "article" key, handing the article
 * body to Moshi's adapter for ArticleItem. fromJson matches keys by index against options and
 * skips unknown ones. toJson always writes the article key, even when its value is null.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompactTeaserJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CompactTeaser>() {

    private val options = JsonReader.Options.of("article")

    private val nullableArticleItemAdapter = moshi.adapter<ArticleItem?>(ArticleItem::class.java, emptySet(), "article")

    override fun fromJson(reader: JsonReader): CompactTeaser {
        // Stays null when the key is absent or holds JSON null; CompactTeaser's safeArticle later
        // replaces that null with a default article.
        var article: ArticleItem? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> article = nullableArticleItemAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CompactTeaser(article = article)
    }

    override fun toJson(writer: JsonWriter, value: CompactTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        nullableArticleItemAdapter.toJson(writer, value.article)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompactTeaser)"
}
