/*
 * Converts ArticlesSectionsRecommendation to and from a JSON object with the key articleList.
 * Because the list is nullable, fromJson keeps a JSON null as read instead of failing. Bit 0 of
 * mask0 records whether the key appeared at all. A present key goes to the primary constructor. An
 * absent key goes to the default-argument constructor, which supplies an empty list.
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

class ArticlesSectionsRecommendationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticlesSectionsRecommendation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleList")

  private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
      emptySet(), "articleList")

  @Volatile
  private var constructorRef: Constructor<ArticlesSectionsRecommendation>? = null

  /**
   * 52 = 21 prefix characters + 30 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ArticlesSectionsRecommendation").append(')')
  }

  override fun fromJson(reader: JsonReader): ArticlesSectionsRecommendation {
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
          // No null check here. For example, {"articleList": null} yields null, whereas {} yields
          // an empty list through the default.
          articleList = nullableListOfArticleItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv() // 11111111_11111111_11111111_11111110
        }
      }
    }
    reader.endObject()
    // Bit 0 cleared means the key was present, so its value, null included, is passed straight
    // through.
    return if (mask0 == 0xfffffffe.toInt()) {
      ArticlesSectionsRecommendation(
          articleList = articleList
      )
    } else {
      // Some properties were absent: use the synthetic constructor so they take their defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArticlesSectionsRecommendation> = this.constructorRef ?:
          ArticlesSectionsRecommendation::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The cached constructor is looked up only when the key was missing.
      localConstructor.newInstance(articleList, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ArticlesSectionsRecommendation?) {
    // Throws for a null instance. nullSafe is needed to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleList")
    // A null articleList is handed to the nullable adapter, which writes JSON null for it.
    nullableListOfArticleItemAdapter.toJson(writer, value_.articleList)
    writer.endObject()
  }
}
