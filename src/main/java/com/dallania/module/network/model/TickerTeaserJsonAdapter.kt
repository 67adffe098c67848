/*
 * Reads and writes TickerTeaser as a JSON object with "articleList" and "action", passing each
 * value to an adapter obtained from Moshi for List<ArticleItem> or TickerAction. Either key may be
 * missing, in which case the class default applies, but neither may be JSON null. A bit mask
 * records which keys were read and decides between the plain constructor and a cached reflective
 * one that fills defaults.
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

class TickerTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<TickerTeaser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleList",
            "action")

    /**
     * The parameterized List<ArticleItem> type makes Moshi resolve an adapter for the element type
     * rather than for a raw list.
     */
    private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java), emptySet(),
            "articleList")

    private val tickerActionAdapter: JsonAdapter<TickerAction> = moshi.adapter(TickerAction::class.java, emptySet(),
            "action")

    @Volatile
    private var constructorRef: Constructor<TickerTeaser>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TickerTeaser").append(')')
    }

    override fun fromJson(reader: JsonReader): TickerTeaser {
        var articleList: List<ArticleItem>? = null
        var action: TickerAction? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here with the JSON path. A missing key, by contrast,
                    // only leaves its bit set.
                    articleList = listOfArticleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleList",
                            "articleList", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    action = tickerActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits are cleared only after a non-null read, so when both are clear the casts below
        // cannot fail. Otherwise unread fields reach the reflective constructor as null and are
        // replaced by the empty list or a fresh TickerAction().
        return if (mask0 == 0xfffffffc.toInt()) {
            TickerTeaser(
                    articleList = articleList as List<ArticleItem>,
                    action = action as TickerAction
            )
        } else {
            val localConstructor: Constructor<TickerTeaser> = this.constructorRef ?:
                    TickerTeaser::class.java.getDeclaredConstructor(List::class.java, TickerAction::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    articleList,
                    action,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TickerTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleList")
        listOfArticleItemAdapter.toJson(writer, value.articleList)
        writer.name("action")
        tickerActionAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
