/*
 * Reads and writes MiniCarouselTeaser objects as JSON for Moshi. fromJson reads header,
 * primaryArticle and articleList through nullable adapters, clears a bit in mask0 for each key it
 * meets and skips any other key. When all three keys were present it calls the constructor
 * directly. Otherwise it calls a reflectively found constructor, cached in constructorRef, and
 * passes it the mask so that absent keys take the class defaults.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Header
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class MiniCarouselTeaserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MiniCarouselTeaser>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("header", "primaryArticle", "articleList")

    private val nullableHeaderAdapter: JsonAdapter<Header?> =
        moshi.adapter(Header::class.java, emptySet(), "header")

    private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> =
        moshi.adapter(ArticleItem::class.java, emptySet(), "primaryArticle")

    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ArticleItem::class.java),
            emptySet(),
            "articleList",
        )

    @Volatile
    private var constructorRef: Constructor<MiniCarouselTeaser>? = null

    override fun fromJson(reader: JsonReader): MiniCarouselTeaser {
        reader.beginObject()
        // Bits 1, 2 and 4 stand for header, primaryArticle and articleList; a bit is cleared once
        // its key is read, even when the value is null.
        var mask0 = -1
        var header: Header? = null
        var primaryArticle: ArticleItem? = null
        var articleList: List<ArticleItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    header = nullableHeaderAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    primaryArticle = nullableArticleItemAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    articleList = nullableListOfArticleItemAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }

        reader.endObject()

        // All parameters with defaults were present, so the primary constructor can be used
        if (mask0 == -8) {
            return MiniCarouselTeaser(header, primaryArticle, articleList)
        }

        // Otherwise use the synthetic constructor that fills in defaults for the masked parameters
        val constructor = constructorRef ?: MiniCarouselTeaser::class.java.getDeclaredConstructor(
            Header::class.java,
            ArticleItem::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Example: {"header":{...}} leaves mask0 at -2, so primaryArticle gets its null default
        // and articleList its emptyList() default. An explicit "articleList": null instead clears
        // bit 4 and keeps the null.
        return constructor.newInstance(
            header,
            primaryArticle,
            articleList,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: MiniCarouselTeaser?) {
        // Writing null is rejected; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in declaration order, each through the same adapter that
        // reads it.
        writer.beginObject()
        writer.name("header")
        nullableHeaderAdapter.toJson(writer, value.header)
        writer.name("primaryArticle")
        nullableArticleItemAdapter.toJson(writer, value.primaryArticle)
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value.articleList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MiniCarouselTeaser)"
}
