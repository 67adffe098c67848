/*
 * Converts RegionPromotionTeaser to and from a JSON object with six keys: the four constructor
 * fields plus the region article list and carousel index, which live outside the constructor.
 * fromJson gathers each value into a local, builds the teaser from the nullable constructor
 * fields, then applies the other two through setters, keeping the class defaults when a key is
 * absent. The nullable fields accept JSON null, but the list and index reject an explicit null
 * with a JsonDataException naming the key and reader path. Unknown keys are skipped.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Button
import com.zenvafen.core.model.data.Title
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RegionPromotionTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<RegionPromotionTeaser>() {
  /**
   * The order here fixes the indices 0 to 5 that fromJson switches on, so any new key must be
   * added together with a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subType", "carouselArticleList",
      "title", "button", "regionArticleList", "worldCarouselIndex")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subType")

  private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
      emptySet(), "carouselArticleList")

  private val nullableTitleAdapter: JsonAdapter<Title?> = moshi.adapter(Title::class.java,
      emptySet(), "title")

  private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java,
      emptySet(), "button")

  /**
   * This has the same element type as the carousel adapter but is typed non-null, because the
   * region list may not be JSON null.
   */
  private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
      emptySet(), "regionArticleList")

  /**
   * Reads a primitive int, so a JSON null for the index reaches the throwing branch in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "worldCarouselIndex")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RegionPromotionTeaser").append(')') }

  override fun fromJson(reader: JsonReader): RegionPromotionTeaser {
    var subType: String? = null
    var carouselArticleList: List<ArticleItem>? = null
    var title: Title? = null
    var button: Button? = null
    var regionArticleList: List<ArticleItem>? = null
    // Nullable so that a missing key can be told apart from an explicit 0.
    var worldCarouselIndex: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subType = nullableStringAdapter.fromJson(reader)
        1 -> carouselArticleList = nullableListOfArticleItemAdapter.fromJson(reader)
        2 -> title = nullableTitleAdapter.fromJson(reader)
        3 -> button = nullableButtonAdapter.fromJson(reader)
        // An explicit null fails here instead of falling back to the empty default.
        4 -> regionArticleList = listOfArticleItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("regionArticleList", "regionArticleList", reader)
        5 -> worldCarouselIndex = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("worldCarouselIndex", "worldCarouselIndex", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegionPromotionTeaser(
        subType = subType,
        carouselArticleList = carouselArticleList,
        title = title,
        button = button
    ).apply {
      // A missing key leaves the local null, so the teaser keeps its current value from the
      // getter; JSON without regionArticleList yields an empty list.
      this.setRegionArticleList(regionArticleList ?: this.getRegionArticleList())
      // A missing index keeps 0, which makes loadTeasers drop the first carousel item.
      this.setWorldCarouselIndex(worldCarouselIndex ?: this.getWorldCarouselIndex())
    }
  }

  override fun toJson(writer: JsonWriter, teaser: RegionPromotionTeaser?) {
    if (teaser == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subType")
    nullableStringAdapter.toJson(writer, teaser.getSubType())
    writer.name("carouselArticleList")
    nullableListOfArticleItemAdapter.toJson(writer, teaser.getCarouselArticleList())
    writer.name("title")
    nullableTitleAdapter.toJson(writer, teaser.getTitle())
    writer.name("button")
    nullableButtonAdapter.toJson(writer, teaser.getButton())
    writer.name("regionArticleList")
    // Writing the region list and index means a round trip keeps them, even though equals ignores
    // both.
    listOfArticleItemAdapter.toJson(writer, teaser.getRegionArticleList())
    writer.name("worldCarouselIndex")
    intAdapter.toJson(writer, teaser.getWorldCarouselIndex())
    writer.endObject()
  }
}
