/*
 * Reads and writes CarouselTeaser JSON. An explicit null for either key throws. Only articleList
 * has a constructor default, tracked by bit 0 of the mask. carouselIndex is not a constructor
 * parameter, so it is assigned to the result after construction.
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

class CarouselTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarouselTeaser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleList",
        "carouselIndex")

    private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
            emptySet(), "articleList")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "carouselIndex")
    @Volatile
    @Suppress("NAME_SHADOWING")
    private var constructorRef: Constructor<CarouselTeaser>? = null

    override fun fromJson(reader: JsonReader): CarouselTeaser {
        var articleList: List<ArticleItem>? = null
        var carouselIndex: Int? = null
        reader.beginObject()
        // Only bit 0 is used, for articleList; -1 means it has not been seen yet.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected here, unlike an absent key, which lets the
                    // constructor default apply.
                    articleList = listOfArticleItemAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("articleList", "articleList", reader)
                    mask = mask and 1.inv()
                }
                1 -> carouselIndex = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("carouselIndex", "carouselIndex", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, meaning articleList was present. The plain
        // constructor can then be called, and the cast only strips the nullable type.
        val result = if (mask == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            com.dallania.module.network.model.CarouselTeaser(articleList as
                    List<com.zenvafen.core.model.data.ArticleItem>)
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?:
                    com.dallania.module.network.model.CarouselTeaser::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // With articleList missing, the mask stays -1, so the constructor fills in
            // emptyList().
            val instance = constructorRef.newInstance(articleList, mask, null)
            instance
        }
        // A missing carouselIndex keeps whatever the constructor set, which is 0.
        result.carouselIndex = carouselIndex ?: result.carouselIndex
        return result
    }

    override fun toJson(writer: JsonWriter, value: CarouselTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleList")
        listOfArticleItemAdapter.toJson(writer, value.articleList)
        writer.name("carouselIndex")
        // Always written, even when 0, so reading the output back restores the same index.
        intAdapter.toJson(writer, value.carouselIndex)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("CarouselTeaser").append(')')
        }

}
