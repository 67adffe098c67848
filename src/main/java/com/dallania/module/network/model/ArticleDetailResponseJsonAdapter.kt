/*
 * Converts ArticleDetailResponse to and from a JSON object whose only known key is articleDetail,
 * and skips every other name. fromJson records whether that key was read in bit 0 of mask0. If the
 * key was read, it calls the primary constructor directly. If it was not, it calls the cached
 * default-argument constructor, which applies the class default for articleDetail. toJson writes
 * the single key with the nested ArticleDetail adapter.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleDetail")

  private val articleDetailAdapter: JsonAdapter<ArticleDetail> = moshi.adapter(ArticleDetail::class.java,
      emptySet(), "articleDetail")

  /**
   * Filled on first use and reused afterwards, so the reflective lookup normally happens once per
   * adapter.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleDetailResponse>? = null

  /**
   * 43 = 21 prefix characters + 21 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ArticleDetailResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ArticleDetailResponse {
    var articleDetail: ArticleDetail? = null
    // Starts with all bits set, and bit 0 is cleared only once articleDetail has been read.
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
          // An explicit null is an error here, not a request for the default.
          articleDetail = articleDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleDetail", "articleDetail", reader)
          mask0 = mask0 and 0x00000001.inv() // 11111111_11111111_11111111_11111110
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so the key was present.
    return if (mask0 == 0xfffffffe.toInt()) {
      // Non-null value `articleDetail` was initialized with `null` at index 0
      @Suppress("UNCHECKED_CAST")
      ArticleDetailResponse(
          articleDetail = articleDetail as ArticleDetail
      )
    } else {
      // Some properties were absent: use the synthetic constructor so they take their defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArticleDetailResponse> = this.constructorRef ?:
          ArticleDetailResponse::class.java.getDeclaredConstructor(ArticleDetail::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Reached only when articleDetail was absent: mask0 is still -1, so the constructor ignores
      // the null passed in and uses the default.
      localConstructor.newInstance(articleDetail, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ArticleDetailResponse?) {
    // Throws rather than writing JSON null. Wrap the adapter with nullSafe to allow nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleDetail")
    articleDetailAdapter.toJson(writer, value_.articleDetail)
    writer.endObject()
  }
}
