/*
 * Converts ArticlesCrossPromotion to and from a JSON object with the single key articleList,
 * ignoring other names. The feed content type is set by the class itself, so it is neither read
 * nor written here. fromJson tracks whether articleList appeared in bit 0 of mask0. It then calls
 * either the primary constructor or the cached default-argument constructor, whose default is an
 * empty list.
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

class ArticlesCrossPromotionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticlesCrossPromotion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleList")

  /**
   * Reads a JSON array into a List of ArticleItem values using whatever adapter Moshi holds for
   * ArticleItem.
   */
  private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
      emptySet(), "articleList")

  @Volatile
  private var constructorRef: Constructor<ArticlesCrossPromotion>? = null

  /**
   * 44 = 21 prefix characters + 22 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ArticlesCrossPromotion").append(')')
  }

  override fun fromJson(reader: JsonReader): ArticlesCrossPromotion {
    var articleList: List<ArticleItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null articleList throws with the key name and reader path. An absent one
          // later gets the empty default.
          articleList = listOfArticleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleList", "articleList", reader)
          mask0 = mask0 and 0x00000001.inv() // 11111111_11111111_11111111_11111110
        }
      }
    }
    reader.endObject()
    // All bits except bit 0 set (0xfffffffe) means articleList was read and is non-null.
    return if (mask0 == 0xfffffffe.toInt()) {
      // Non-null value `articleList` was initialized with `null` at index 0
      @Suppress("UNCHECKED_CAST")
      ArticlesCrossPromotion(
          articleList = articleList as List<ArticleItem>
      )
    } else {
      // Some properties were absent: use the synthetic constructor so they take their defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArticlesCrossPromotion> = this.constructorRef ?:
          ArticlesCrossPromotion::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With mask0 still -1, bit 0 tells the constructor to replace the null argument with an
      // empty list.
      localConstructor.newInstance(articleList, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ArticlesCrossPromotion?) {
    // Null instances are refused here. Use nullSafe to write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleList")
    listOfArticleItemAdapter.toJson(writer, value_.articleList)
    writer.endObject()
  }
}
