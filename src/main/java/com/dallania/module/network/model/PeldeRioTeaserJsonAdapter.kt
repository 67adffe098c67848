/*
 * Reads and writes PeldeRioTeaser as a JSON object with the keys header, primaryArticle,
 * articleList and lastVisibleItem, handing each value to an adapter obtained from Moshi. fromJson
 * records in a bitmask which constructor fields appeared, uses the plain constructor when all
 * three did and otherwise the Kotlin default-arguments constructor found by reflection and cached,
 * then sets lastVisibleItem on the result. toJson always writes all four keys, nulls included.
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

class PeldeRioTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PeldeRioTeaser>() {
    /**
     * The key order fixes the indices selectName returns, which the when branches in fromJson
     * match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "primaryArticle",
            "articleList", "lastVisibleItem")
    private val nullableHeaderAdapter: JsonAdapter<Header?> = moshi.adapter(Header::class.java,
            emptySet(), "header")
    private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> =
        moshi.adapter(ArticleItem::class.java, emptySet(), "primaryArticle")
    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
            emptySet(), "articleList")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "lastVisibleItem")

    @Volatile
    private var constructorRef: Constructor<PeldeRioTeaser>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PeldeRioTeaser)"

    override fun fromJson(reader: JsonReader): PeldeRioTeaser {
        reader.beginObject()
        // a cleared bit marks a constructor parameter that was read; set bits take the default value
        var mask = -1
        var header: Header? = null
        var primaryArticle: ArticleItem? = null
        var articleList: List<ArticleItem>? = null
        var lastVisibleItem: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = nullableHeaderAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    primaryArticle = nullableArticleItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    articleList = nullableListOfArticleItemAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                // lastVisibleItem is not a constructor parameter, so it needs no mask bit, but a
                // JSON null for it throws.
                3 -> lastVisibleItem = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lastVisibleItem", "lastVisibleItem", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, meaning all three keys appeared; if only header
        // came, mask is -2 and the set bits make the constructor use null and emptyList. An
        // explicit JSON null still clears its bit, so articleList can end up null rather than
        // empty.
        val teaser = if (mask == -8) {
            PeldeRioTeaser(
                header = header,
                primaryArticle = primaryArticle,
                articleList = articleList
            )
        } else {
            val constructor = constructorRef ?: PeldeRioTeaser::class.java.getDeclaredConstructor(
                Header::class.java, ArticleItem::class.java, List::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            constructor.newInstance(header, primaryArticle, articleList, mask, null)
        }
        return teaser.apply {
            // An absent lastVisibleItem key keeps the property's initial 0.
            this.lastVisibleItem = lastVisibleItem?: this.lastVisibleItem
        }
    }

    override fun toJson(writer: JsonWriter, value: PeldeRioTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("header")
        nullableHeaderAdapter.toJson(writer, value.header)
        writer.name("primaryArticle")
        nullableArticleItemAdapter.toJson(writer, value.primaryArticle)
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value.articleList)
        writer.name("lastVisibleItem")
        intAdapter.toJson(writer, value.lastVisibleItem)
        writer.endObject()
    }
}
