/*
 * Moshi adapter for SelriTiaTeaser over a JSON object with keys "article", "pictures" and
 * "moments", each handled by its own adapter built once from the Moshi instance. fromJson collects
 * values into nullable locals while walking the object, then builds the teaser. It requires
 * article to be present and non-null, while pictures and moments may be missing or null. toJson
 * writes all three keys in that fixed order.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SelriTiaTeaserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelriTiaTeaser>() {
  /**
   * Order matters, since selectName returns the index used in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article", "pictures",
      "moments")

  private val articleItemAdapter: JsonAdapter<ArticleItem> =
      moshi.adapter(ArticleItem::class.java, emptySet(), "article")

  private val nullableListOfPictureAdapter: JsonAdapter<List<Picture>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Picture::class.java), emptySet(),
      "pictures")

  private val nullableListOfMomentAdapter: JsonAdapter<List<Moment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Moment::class.java), emptySet(),
      "moments")

  public override fun fromJson(reader: JsonReader): SelriTiaTeaser {
    var article: ArticleItem? = null
    var pictures: List<Picture>? = null
    var moments: List<Moment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "article" fails here with a JsonDataException naming the
        // property and path.
        0 -> article = articleItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("article", "article", reader)
        1 -> pictures = nullableListOfPictureAdapter.fromJson(reader)
        2 -> moments = nullableListOfMomentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "article" fails here instead. Unknown keys never reach this check because they are
    // skipped.
    return SelriTiaTeaser(
        article = article ?: throw Util.missingProperty("article", "article", reader),
        pictures = pictures,
        moments = moments
    )
  }

  public override fun toJson(writer: JsonWriter, value: SelriTiaTeaser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    articleItemAdapter.toJson(writer, value.article)
    writer.name("pictures")
    // Null lists are written as JSON null, or left out with their names when the writer skips
    // nulls.
    nullableListOfPictureAdapter.toJson(writer, value.pictures)
    writer.name("moments")
    nullableListOfMomentAdapter.toJson(writer, value.moments)
    writer.endObject()
  }

  /**
   * 36 = 21 for the prefix + 14 for "SelriTiaTeaser" + 1 for ')'.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SelriTiaTeaser").append(')')
    }
}
