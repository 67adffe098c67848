/*
 * Reads and writes VideoCrossPromotion as a JSON object with a single articleList key, skipping
 * unknown keys. A JSON null for the list throws. When the key is absent, the Kotlin
 * default-arguments constructor is used instead; it is looked up once by reflection, cached, and
 * supplies the empty default list. toJson writes the list back under the same key.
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

class VideoCrossPromotionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoCrossPromotion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleList")
    /**
     * MutableList::class.java is the same java.util.List class as List::class.java on the JVM,
     * which is why the constructor lookup below names List.
     */
    private val listOfArticleItemAdapter: JsonAdapter<MutableList<ArticleItem>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, ArticleItem::class.java),
            emptySet(), "articleList")

    @Volatile
    private var constructorRef: Constructor<VideoCrossPromotion>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VideoCrossPromotion)"

    override fun fromJson(reader: JsonReader): VideoCrossPromotion {
        reader.beginObject()
        // a cleared bit marks a constructor parameter that was read; set bits take the default value
        var mask = -1
        var articleList: MutableList<ArticleItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleList = listOfArticleItemAdapter.fromJson(reader)?: throw Util.unexpectedNull(
                            "articleList", "articleList", reader)
                    mask = mask and 1.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 1 cleared, so the list was read and is non-null, since a null one
        // throws above; an absent key leaves -1 and the constructor supplies the default.
        if (mask == -2) {
            return VideoCrossPromotion(
                articleList = articleList as MutableList<ArticleItem>
            )
        }
        val constructor = constructorRef ?: VideoCrossPromotion::class.java.getDeclaredConstructor(
            List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return constructor.newInstance(articleList, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: VideoCrossPromotion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("articleList")
        listOfArticleItemAdapter.toJson(writer, value.articleList)
        writer.endObject()
    }
}
