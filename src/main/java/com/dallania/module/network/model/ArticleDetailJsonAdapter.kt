/*
 * Converts ArticleDetail to and from JSON with Moshi. The constructor asks the given Moshi for one
 * adapter per property type. fromJson walks the object's keys through the options table into
 * locals and marks each key it sees in a bitmask. It then calls the primary constructor if all 17
 * keys were seen, or otherwise a reflected defaults-aware constructor cached in constructorRef, so
 * absent keys get the data class defaults. toJson writes every property under its JSON key in the
 * same fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor


class ArticleDetailJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ArticleDetail>() {

  /**
   * These are JSON keys, not property names. Their positions 0 to 16 are the indexes that
   * fromJson's when branches and mask bits rely on, so reordering or inserting a key means
   * renumbering those branches and masks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("components", "title", "label",
      "contentUrl", "sectionTitle", "premiumContent", "restrictedContent", "paidContent",
      "evtavio", "trackingEvents", "share", "comments", "middleAd", "bottomAd",
      "recommendationAd", "crossPromotion", "pushCategories")

  private val listOfArticleComponentAdapter: JsonAdapter<List<ArticleComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleComponent::class.java),
      emptySet(), "componentsList")

  /**
   * One adapter is shared by title, label, contentUrl and sectionTitle.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * javaObjectType asks for boxed Boolean, so a JSON null can be read and written; the primitive
   * type would not allow null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "premiumContent")

  private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String, Any?>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java,
          String::class.java, Any::class.java)), emptySet(), "trackingEvents")

  private val nullableShareAdapter: JsonAdapter<Share?> = moshi.adapter(Share::class.java,
      emptySet(), "share")

  private val nullableCommentsAdapter: JsonAdapter<Comments?> = moshi.adapter(Comments::class.java,
      emptySet(), "comments")

  /**
   * One adapter is shared by middleAd, bottomAd and recommendationAd.
   */
  private val nullableADAdapter: JsonAdapter<AD?> = moshi.adapter(AD::class.java,
      emptySet(), "middleAd")

  private val listOfCrossPromotionBasicAdapter: JsonAdapter<List<CrossPromotionBasic>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CrossPromotionBasic::class.java),
      emptySet(), "crossPromotion")

  private val nullableNotificationSuggestionAdapter: JsonAdapter<NotificationSuggestion?> =
      moshi.adapter(NotificationSuggestion::class.java, emptySet(), "pushCategories")

  /**
   * Volatile makes a constructor stored by one thread visible to others. If two threads race, each
   * looks it up once and stores an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleDetail>? = null

  override fun toString(): String = buildString(capacity = 35) {
    append("GeneratedJsonAdapter(").append("ArticleDetail").append(')')
  }

  /**
   * Locals start null and are only handed to the constructor together with mask0, which says which
   * of them were actually present in the JSON.
   */
  override fun fromJson(reader: JsonReader): ArticleDetail {
    var componentsList: List<ArticleComponent>? = null
    var title: String? = null
    var label: String? = null
    var contentUrl: String? = null
    var sectionTitle: String? = null
    var premiumContent: Boolean? = null
    var restrictedContent: Boolean? = null
    var paidContent: Boolean? = null
    var evtavio: Boolean? = null
    var trackingEvents: List<Map<String, Any?>>? = null
    var share: Share? = null
    var comments: Comments? = null
    var middleAd: AD? = null
    var bottomAd: AD? = null
    var recommendationAd: AD? = null
    var crossPromotion: List<CrossPromotionBasic>? = null
    var pushCategories: NotificationSuggestion? = null
    // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the payload do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // components may be absent but not null. An explicit null throws, naming both the
          // property and the JSON key, and the reader supplies the error's position.
          componentsList = listOfArticleComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "componentsList", "components", reader)
          // Branch i clears bit i. Here 0xfffffffe clears bit 0. A repeated key overwrites the
          // local, and clearing the same bit again changes nothing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          contentUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          sectionTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          premiumContent = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          restrictedContent = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          paidContent = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          evtavio = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          trackingEvents = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // An explicit null is stored and its bit is cleared, so the null replaces the Share()
          // default rather than falling back to it. The same holds for comments.
          share = nullableShareAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          comments = nullableCommentsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          middleAd = nullableADAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          bottomAd = nullableADAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          recommendationAd = nullableADAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // Like components, crossPromotion rejects an explicit null but may be missing and then
          // defaults to an empty list.
          crossPromotion = listOfCrossPromotionBasicAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("crossPromotion", "crossPromotion", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          pushCategories = nullableNotificationSuggestionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffe0000 has only the low 17 bits clear, meaning every key was seen. For example, if
    // "share" is missing, bit 10 stays set, giving 0xfffe0400, so the else branch runs and Share()
    // is filled in.
    return if (mask0 == 0xfffe0000.toInt()) {
      ArticleDetail(
          componentsList = componentsList as List<ArticleComponent>,
          title = title,
          label = label,
          contentUrl = contentUrl,
          sectionTitle = sectionTitle,
          premiumContent = premiumContent,
          restrictedContent = restrictedContent,
          paidContent = paidContent,
          evtavio = evtavio,
          trackingEvents = trackingEvents,
          share = share,
          comments = comments,
          middleAd = middleAd,
          bottomAd = bottomAd,
          recommendationAd = recommendationAd,
          crossPromotion = crossPromotion as List<CrossPromotionBasic>,
          pushCategories = pushCategories)
    } else {
      val localConstructorRef = constructorRef
      // The parameter types must match ArticleDetail's properties in declaration order, followed
      // by the Int mask and the marker type. Adding, removing or retyping a property means
      // updating this list, options, the branches and the mask constants.
      val constructor = localConstructorRef ?: ArticleDetail::class.java.getDeclaredConstructor(
              List::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              List::class.java,
              Share::class.java,
              Comments::class.java,
              AD::class.java,
              AD::class.java,
              AD::class.java,
              List::class.java,
              NotificationSuggestion::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // mask0 tells the constructor which arguments to replace with defaults. Any set bit ignores
      // the null local in that slot, and the trailing null fills the marker parameter.
      constructor.newInstance(
          componentsList,
          title,
          label,
          contentUrl,
          sectionTitle,
          premiumContent,
          restrictedContent,
          paidContent,
          evtavio,
          trackingEvents,
          share,
          comments,
          middleAd,
          bottomAd,
          recommendationAd,
          crossPromotion,
          pushCategories,
          mask0,
          null)
    }
  }

  /**
   * Keys are written in the same order as options, and every property is written even when it
   * holds null.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleDetail?) {
    if (value_ == null) {
      // A null root value is rejected here; wrapping the adapter with nullSafe() writes it as JSON
      // null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether names with null values stay in the output depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("components")
    listOfArticleComponentAdapter.toJson(writer, value_.componentsList)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("contentUrl")
    nullableStringAdapter.toJson(writer, value_.contentUrl)
    writer.name("sectionTitle")
    nullableStringAdapter.toJson(writer, value_.sectionTitle)
    writer.name("premiumContent")
    nullableBooleanAdapter.toJson(writer, value_.premiumContent)
    writer.name("restrictedContent")
    nullableBooleanAdapter.toJson(writer, value_.restrictedContent)
    writer.name("paidContent")
    nullableBooleanAdapter.toJson(writer, value_.paidContent)
    writer.name("evtavio")
    nullableBooleanAdapter.toJson(writer, value_.evtavio)
    writer.name("trackingEvents")
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.trackingEvents)
    writer.name("share")
    nullableShareAdapter.toJson(writer, value_.share)
    writer.name("comments")
    nullableCommentsAdapter.toJson(writer, value_.comments)
    writer.name("middleAd")
    nullableADAdapter.toJson(writer, value_.middleAd)
    writer.name("bottomAd")
    nullableADAdapter.toJson(writer, value_.bottomAd)
    writer.name("recommendationAd")
    nullableADAdapter.toJson(writer, value_.recommendationAd)
    writer.name("crossPromotion")
    listOfCrossPromotionBasicAdapter.toJson(writer, value_.crossPromotion)
    writer.name("pushCategories")
    nullableNotificationSuggestionAdapter.toJson(writer, value_.pushCategories)
    writer.endObject()
  }
}
