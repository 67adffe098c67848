/*
 * Streams DuoTeaser to and from JSON, where its only key is articleList. Unlike the dossier
 * adapter, the list starts as null, so a missing key and an explicit null both reach the model as
 * null, which its articles getter reads as an empty list.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DuoTeaserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DuoTeaser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleList")

    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
            emptySet(), "_articleList")

    /**
     * 31 is the length of "GeneratedJsonAdapter(DuoTeaser)".
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("DuoTeaser").append(')')
    }

    public override fun fromJson(reader: JsonReader): DuoTeaser {
        var articleList: List<ArticleItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> articleList = nullableListOfArticleItemAdapter.fromJson(reader)
                -1 -> {
                    // Every other key is skipped along with its value, so unrelated fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DuoTeaser(
                articleList
        )
    }

    public override fun toJson(writer: JsonWriter, value: DuoTeaser?) {
        // A null value is rejected before any token is written, so the writer is left untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value._articleList)
        writer.endObject()
    }
}
