/*
 * Converts RecapTeaser to and from JSON with Moshi. articleList goes through a List<ArticleItem>
 * adapter and action through a RecapAction adapter. fromJson clears one bit of _mask0 for each key
 * it sees. With all four keys seen, it calls the primary constructor. Otherwise the reflective
 * default-argument constructor, cached in constructorRef, fills in an empty list, null strings or
 * RecapAction() for the missing ones. articleList and action are non-null, so a JSON null for
 * either throws instead of falling back to the default. toJson writes the four keys in a fixed
 * order.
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

public class RecapTeaserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecapTeaser>() {
    /**
     * Indices 0 to 3 here match both the when branches and mask bits 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleList", "title", "subtitle",
        "action")

    private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ArticleItem::class.java), emptySet(),
        "articleList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Uses whatever adapter Moshi resolves for RecapAction, so a nested action object follows that
     * adapter's rules.
     */
    private val recapActionAdapter: JsonAdapter<RecapAction> = moshi.adapter(RecapAction::class.java,
        emptySet(), "action")

    @Volatile
    private var constructorRef: Constructor<RecapTeaser>? = null

    public override fun fromJson(reader: JsonReader): RecapTeaser {
        var articleList: List<ArticleItem>? = null
        var title: String? = null
        var subtitle: String? = null
        var action: RecapAction? = null
        // Each cleared bit marks a property that was present in the JSON.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Absent keys fall back to emptyList(), but an explicit null is rejected here.
                    articleList = this.listOfArticleItemAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("articleList", "articleList", reader)
                    _mask0 = _mask0 and (0x00000001).inv()
                }
                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x00000002).inv()
                }
                2 -> {
                    subtitle = this.nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x00000004).inv()
                }
                3 -> {
                    // As with articleList, a JSON null fails here, while a missing action becomes
                    // RecapAction().
                    action = this.recapActionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("action", "action", reader)
                    _mask0 = _mask0 and (0x00000008).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared. In this branch articleList and action were
        // both read and checked for null, so the casts cannot fail.
        if (_mask0 == 0xfffffff0.toInt()) {
            return RecapTeaser(
                articleList = articleList as List<ArticleItem>,
                title = title,
                subtitle = subtitle,
                action = action as RecapAction
            )
        } else {
            // Missing properties get their defaults through the synthetic constructor.
            val localConstructor: Constructor<RecapTeaser> = this.constructorRef ?:
                RecapTeaser::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                    String::class.java, RecapAction::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, JSON with only title and action leaves _mask0 at 0xfffffff5. Bits 0 and
            // 2 are still set, so articleList becomes emptyList() and subtitle becomes null.
            return localConstructor.newInstance(
                articleList,
                title,
                subtitle,
                action,
                _mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * title and subtitle may be null. Whether their keys appear in the output depends on the
     * writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: RecapTeaser?) {
        if (value_ == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleList")
        this.listOfArticleItemAdapter.toJson(writer, value_.articleList)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        this.nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("action")
        this.recapActionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RecapTeaser").append(')')
    }
}
