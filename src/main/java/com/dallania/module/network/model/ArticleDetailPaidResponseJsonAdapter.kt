/*
 * Converts ArticleDetailPaidResponse to and from a JSON object, passing each of its three values
 * to a nested Moshi adapter that is fetched once in the constructor. fromJson walks the object's
 * names, skips unknown ones and clears one bit of mask0 for each known key it reads. When all
 * three keys were read it calls the primary constructor. Otherwise it calls the constructor Kotlin
 * provides for default arguments, so missing keys take the class defaults. toJson names the three
 * properties in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleDetailPaidResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDetailPaidResponse>() {
  /**
   * selectName returns 0, 1 or 2 for these names, in this order, and -1 for any other name, which
   * is how the when branches in fromJson are chosen.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articleComponents",
      "trackingEvents", "reduced")

  private val listOfArticleComponentAdapter: JsonAdapter<List<ArticleComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleComponent::class.java),
      emptySet(), "articleComponents")

  /**
   * Object::class.java stands for Any, so each tracking event is read as a string-keyed map of
   * untyped values.
   */
  private val nullableListOfMapOfStringNullableAnyAdapter:
      JsonAdapter<List<Map<String, Any?>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Object::class.java)),
      emptySet(), "trackingEvents")

  /**
   * The boxed Boolean class is requested so that reduced can hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "reduced")

  /**
   * Cached reflective constructor. Concurrent first calls may each look it up, which gives
   * equivalent results.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleDetailPaidResponse>? = null

  /**
   * The capacity 47 is the exact label length: 21 for the prefix and its parenthesis, 25 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ArticleDetailPaidResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ArticleDetailPaidResponse {
    var articleComponents: List<ArticleComponent>? = null
    var trackingEvents: List<Map<String, Any?>>? = null
    var reduced: Boolean? = null
    // Bits 0, 1 and 2 stand for articleComponents, trackingEvents and reduced, and a bit that is
    // still set after the loop marks an absent key.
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
          // A key that is present but null is rejected with an error naming the key and the reader
          // path. An absent key instead falls back to the default.
          articleComponents = listOfArticleComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleComponents", "articleComponents", reader)
          mask0 = mask0 and 0x00000001.inv() // 11111111_11111111_11111111_11111110
        }
        1 -> {
          // An explicit null is accepted and still clears its bit, so the null is kept as read.
          trackingEvents = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv() // 11111111_11111111_11111111_11111101
        }
        2 -> {
          reduced = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv() // 11111111_11111111_11111111_11111011
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has only bits 0 to 2 cleared, meaning all three keys were present, so no
    // reflection is needed.
    return if (mask0 == 0xfffffff8.toInt()) {
      // Non-null value `articleComponents` was initialized with `null` at index 0
      @Suppress("UNCHECKED_CAST")
      ArticleDetailPaidResponse(
          articleComponents = articleComponents as List<ArticleComponent>,
          trackingEvents = trackingEvents,
          reduced = reduced
      )
    } else {
      // Some properties were absent: use the synthetic constructor so they take their defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ArticleDetailPaidResponse> = this.constructorRef ?:
          ArticleDetailPaidResponse::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For example, JSON holding only reduced leaves mask0 = 0xfffffffb. Bits 0 and 1 stay set,
      // so articleComponents becomes an empty list and trackingEvents becomes null. The trailing
      // null fills the marker parameter.
      localConstructor.newInstance(articleComponents, trackingEvents, reduced, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ArticleDetailPaidResponse?) {
    if (value_ == null) {
      // Callers that need null values wrap this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleComponents")
    listOfArticleComponentAdapter.toJson(writer, value_.articleComponents)
    writer.name("trackingEvents")
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.trackingEvents)
    writer.name("reduced")
    nullableBooleanAdapter.toJson(writer, value_.reduced)
    writer.endObject()
  }
}
