/*
 * Reads and writes DossierTeaser JSON by streaming over the four keys primaryArticle, articleList,
 * id and title. fromJson seeds primary and list with the same defaults as the class, so a missing
 * key keeps the default while an explicit null stores null. toJson writes every key back under the
 * same names.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DossierTeaserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DossierTeaser>() {
    /**
     * The key order here fixes the indices that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("primaryArticle", "articleList", "id", "title")

    private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> =
        moshi.adapter(ArticleItem::class.java, emptySet(), "primary")

    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
            emptySet(), "list")

    /**
     * Shared by id and title, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "dossierId")

    /**
     * Capacity 35 is the exact length of "GeneratedJsonAdapter(DossierTeaser)": 21 + 13 + 1.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DossierTeaser").append(')')
    }

    public override fun fromJson(reader: JsonReader): DossierTeaser {
        var primary: ArticleItem? = ArticleItem.createDefault()
        var list: List<ArticleItem>? = listOf()
        var dossierId: String? = null
        var dossierTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last value wins because each match overwrites the local.
            when (reader.selectName(options)) {
                0 -> primary = nullableArticleItemAdapter.fromJson(reader)
                1 -> list = nullableListOfArticleItemAdapter.fromJson(reader)
                2 -> dossierId = nullableStringAdapter.fromJson(reader)
                3 -> dossierTitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their values, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DossierTeaser(
                primary,
                list,
                dossierId,
                dossierTitle
        )
    }

    public override fun toJson(writer: JsonWriter, value: DossierTeaser?) {
        // Only non-null values can be written here, so a null must be handled by a null-safe
        // wrapper before it reaches this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryArticle")
        nullableArticleItemAdapter.toJson(writer, value.primary)
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value.list)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.dossierId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.dossierTitle)
        writer.endObject()
    }
}
