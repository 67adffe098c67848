/*
 * Reads and writes LocalNewsTeaser objects as JSON through Moshi. fromJson walks the object once
 * and sends each known key to a nullable String, ArticleItem or List<ArticleItem> adapter. When
 * primaryArticle, articleList or dealList appear, it clears that key's bit in mask0. The mask then
 * picks between the plain constructor and a reflective constructor that fills in defaults, which
 * is cached in constructorRef. toJson writes the six keys back in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class LocalNewsTeaserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalNewsTeaser>() {
    /**
     * The position of each key here is the index selectName returns, and the when branches in
     * fromJson match on it, so adding or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "url", "dealsUrl", "primaryArticle", "articleList", "dealList")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> =
        moshi.adapter(ArticleItem::class.java, emptySet(), "_primaryArticle")

    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java), emptySet(), "articleList")

    @Volatile
    private var constructorRef: Constructor<LocalNewsTeaser>? = null

    override fun fromJson(reader: JsonReader): LocalNewsTeaser {
        reader.beginObject()
        // Starts with every bit set. Bits valued 8, 16 and 32 are cleared when primaryArticle,
        // articleList and dealList are read, even if the JSON value is null.
        var mask0 = -1
        var title: String? = null
        var url: String? = null
        var dealsUrl: String? = null
        var primaryArticle: ArticleItem? = null
        var articleList: List<ArticleItem>? = null
        var dealList: List<ArticleItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key simply overwrites the earlier value; for tracked keys the bit
                // stays cleared.
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    dealsUrl = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    primaryArticle = nullableArticleItemAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    articleList = nullableListOfArticleItemAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    dealList = nullableListOfArticleItemAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }

        reader.endObject()

        // All parameters with defaults were present, so the primary constructor can be used
        if (mask0 == -57) {
            return LocalNewsTeaser(title, url, dealsUrl, primaryArticle, articleList, dealList)
        }

        // Otherwise use the synthetic constructor that fills in defaults for the masked parameters
        val constructor = constructorRef ?: LocalNewsTeaser::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            ArticleItem::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Example: JSON with only title and articleList leaves mask0 at -17. Bits 8 and 32 stay
        // set, so this constructor gets -17 and fills defaults for primaryArticle and dealList;
        // the trailing null fills the marker parameter.
        return constructor.newInstance(
            title,
            url,
            dealsUrl,
            primaryArticle,
            articleList,
            dealList,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: LocalNewsTeaser?) {
        // A null value is rejected; callers must wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("dealsUrl")
        nullableStringAdapter.toJson(writer, value.region)
        writer.name("primaryArticle")
        nullableArticleItemAdapter.toJson(writer, value.primaryArticle)
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value.articles)
        writer.name("dealList")
        nullableListOfArticleItemAdapter.toJson(writer, value.relatedArticles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalNewsTeaser)"
}
