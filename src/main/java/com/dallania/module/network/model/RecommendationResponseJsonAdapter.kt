/*
 * Converts RecommendationResponse to and from a JSON object with one key, crossPromotion, and
 * hands the list to a Moshi adapter for List<CrossPromotionBasic>. fromJson records in a bit mask
 * whether the key was seen. If it was not, it calls the class's defaults-aware constructor through
 * reflection, so the class's own empty-list default applies. That constructor is looked up once
 * and cached for later calls. Unknown keys are skipped, and toJson writes the single key from the
 * getter.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RecommendationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so 0 means
   * crossPromotion.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("crossPromotion")

  private val nullableListOfCrossPromotionBasicAdapter: JsonAdapter<List<CrossPromotionBasic>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CrossPromotionBasic::class.java),
      emptySet(), "crossPromotion")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; if two threads race,
   * the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<RecommendationResponse>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RecommendationResponse").append(')') }

  override fun fromJson(reader: JsonReader): RecommendationResponse {
    var crossPromotion: List<CrossPromotionBasic>? = null
    // Bit 0 is cleared once "crossPromotion" has been read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          crossPromotion = nullableListOfCrossPromotionBasicAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means bit 0 was cleared, so the key was present and the value read is used as
    // is, even when it is JSON null.
    if (mask0 == -2) {
      return RecommendationResponse(
          crossPromotion = crossPromotion
      )
    }
    // Missing values are filled in by the defaults-aware constructor.
    val localConstructor: Constructor<RecommendationResponse> = this.constructorRef
        ?: RecommendationResponse::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // When the key is absent, mask0 stays -1 with bit 0 set, so the constructor ignores the null
    // argument and uses the ArrayList default; the trailing null fills the marker parameter.
    return localConstructor.newInstance(crossPromotion, mask0, null)
  }

  override fun toJson(writer: JsonWriter, response: RecommendationResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("crossPromotion")
    nullableListOfCrossPromotionBasicAdapter.toJson(writer, response.getCrossPromotion())
    writer.endObject()
  }
}
