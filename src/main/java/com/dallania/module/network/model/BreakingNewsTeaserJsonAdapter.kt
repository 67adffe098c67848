/*
 * Turns a JSON object into a BreakingNewsTeaser and back. Reading collects the four values into
 * locals and uses a bit mask to track which defaulted properties were present. It then calls
 * either the primary constructor or a cached reflective constructor that fills in defaults.
 * Writing emits all four names in a fixed order through the same nullable adapters.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BreakingNewsTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BreakingNewsTeaser>() {
    /**
     * The order here fixes the numbers matched in fromJson: 0 is primaryArticle, 1 is articleList,
     * 2 is dossierId and 3 is title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primaryArticle", "articleList",
        "dossierId", "title")

    private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> =
        moshi.adapter(ArticleItem::class.java, emptySet(), "primary")
    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
            emptySet(), "list")
    /**
     * One adapter serves both dossierId and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "dossierId")
    /**
     * Set on the first read that needs defaults, and reused by later reads instead of repeating
     * the reflection lookup.
     */
    @Volatile
    @Suppress("NAME_SHADOWING")
    private var constructorRef: Constructor<BreakingNewsTeaser>? = null

    override fun fromJson(reader: JsonReader): BreakingNewsTeaser {
        var primary: ArticleItem? = null
        var list: List<ArticleItem>? = null
        var dossierId: String? = null
        var title: String? = null
        // Starts with all bits set, and a cleared bit means that property appeared. Only
        // primaryArticle (bit 0) and articleList (bit 1) have bits, because dossierId and title
        // have no defaults.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property ends up null
                    // rather than ArticleItem.createDefault().
                    primary = nullableArticleItemAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    list = nullableListOfArticleItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                // A missing dossierId or title simply stays null, and a repeated key overwrites
                // the earlier value.
                2 -> dossierId = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both defaulted properties were
        // present, so no default needs filling.
        return if (mask == 0xfffffffc.toInt()) {
            com.dallania.module.network.model.BreakingNewsTeaser(primary, list, dossierId, title)
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?: com.dallania.module.network.model.BreakingNewsTeaser::class.java.getDeclaredConstructor(ArticleItem::class.java,
                List::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Parameters whose bit is still set get their default, and the trailing null fills the
            // marker slot. Example: only articleList present gives mask 0xfffffffd, so
            // primaryArticle becomes ArticleItem.createDefault().
            val instance = constructorRef.newInstance(primary, list, dossierId, title, mask,
                null)
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value: BreakingNewsTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryArticle")
        // When a property is null, its name is kept only if the writer serializes nulls. If the
        // name is dropped, reading the output back gives ArticleItem.createDefault() where null
        // was written.
        nullableArticleItemAdapter.toJson(writer, value.primaryArticle)

        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value.articleList)
        writer.name("dossierId")
        nullableStringAdapter.toJson(writer, value.dossierId)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("BreakingNewsTeaser").append(')')
        }

}
