/*
 * Converts between JSON objects and ArticleItem with Moshi, reading 24 known keys and skipping all
 * others. fromJson reads each value into a local through a child adapter built once in the
 * constructor. A bit mask records which of the five defaulted properties (uniqueId, url, location,
 * timeSincePublication, originalPubDate) were present. If all five appeared, the public
 * constructor is called directly; otherwise ArticleItem's synthetic defaults constructor is found
 * by reflection, cached, and given the mask. toJson writes all 24 properties back in one fixed
 * order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ArticleItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleItem>() {
  /**
   * A key's position in this list is the number matched in fromJson's when, so adding or
   * reordering a key means changing both, and for a defaulted property its mask bit too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uniqueId", "id",
      "title", "label", "introText", "additionalText", "detailUrl", "publicationDate", "picture",
      "video", "style", "externalUrl", "liveVideoData", "paidContent", "articleType",
      "commentsEnabled", "commentCount", "trackingEvents", "validUntil", "localNewsAnalytics", "url",
      "location", "timeSincePublication", "originalPubDate")

  /**
   * This one adapter serves all 15 String properties, in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "uniqueId")

  private val nullablePictureAdapter: JsonAdapter<Picture?> =
      moshi.adapter(Picture::class.java, emptySet(), "picture")

  /**
   * Uses the boxed Boolean type so that JSON null reads as null; it is shared by video,
   * paidContent and commentsEnabled.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "video")

  private val nullableStyleAdapter: JsonAdapter<Style?> =
      moshi.adapter(Style::class.java, emptySet(), "style")

  private val nullableLiveVideoDataAdapter: JsonAdapter<LiveVideoData?> =
      moshi.adapter(LiveVideoData::class.java, emptySet(), "liveVideoData")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "commentCount")

  /**
   * The parameterized List type makes each element go through the TrackingEvents adapter that the
   * Moshi instance supplies.
   */
  private val nullableListOfTrackingEventsAdapter: JsonAdapter<List<TrackingEvents>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackingEvents::class.java), emptySet(), "trackingEvents")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
      "localNewsAnalytics")

  @Volatile
  private var constructorRef: Constructor<ArticleItem>? = null

  /**
   * Capacity 33 is exactly the length of the result: 21 for "GeneratedJsonAdapter(", 11 for the
   * class name and 1 for ')'.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ArticleItem").append(')') }

  override fun fromJson(reader: JsonReader): ArticleItem {
    reader.beginObject()
    // Each cleared bit marks a field with a default value that was read
    var mask0 = -1
    // Every local starts as null, so an absent key stays null unless its mask bit sends that
    // property to its declared default.
    var uniqueId: String? = null
    var id: String? = null
    var title: String? = null
    var label: String? = null
    var introText: String? = null
    var additionalText: String? = null
    var detailUrl: String? = null
    var publicationDate: String? = null
    var picture: Picture? = null
    var video: Boolean? = null
    var style: Style? = null
    var externalUrl: String? = null
    var liveVideoData: LiveVideoData? = null
    var paidContent: Boolean? = null
    var articleType: String? = null
    var commentsEnabled: Boolean? = null
    var commentCount: Int? = null
    var trackingEvents: List<TrackingEvents>? = null
    var validUntil: String? = null
    var localNewsAnalytics: Map<String, String>? = null
    var url: String? = null
    var location: String? = null
    var timeSincePublication: String? = null
    var originalPubDate: String? = null
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // -1 means the name is not in options; skipping both the name and its value lets unknown
          // keys pass without failing the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uniqueId = nullableStringAdapter.fromJson(reader)
          // Bit 0 matches uniqueId's place as parameter 0. An explicit JSON null also clears the
          // bit, so null is passed rather than the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // Properties with no mask bit are passed exactly as read, or as null when absent.
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> label = nullableStringAdapter.fromJson(reader)
        4 -> introText = nullableStringAdapter.fromJson(reader)
        5 -> additionalText = nullableStringAdapter.fromJson(reader)
        6 -> detailUrl = nullableStringAdapter.fromJson(reader)
        7 -> publicationDate = nullableStringAdapter.fromJson(reader)
        8 -> picture = nullablePictureAdapter.fromJson(reader)
        9 -> video = nullableBooleanAdapter.fromJson(reader)
        10 -> style = nullableStyleAdapter.fromJson(reader)
        11 -> externalUrl = nullableStringAdapter.fromJson(reader)
        12 -> liveVideoData = nullableLiveVideoDataAdapter.fromJson(reader)
        13 -> paidContent = nullableBooleanAdapter.fromJson(reader)
        14 -> articleType = nullableStringAdapter.fromJson(reader)
        15 -> commentsEnabled = nullableBooleanAdapter.fromJson(reader)
        16 -> commentCount = nullableIntAdapter.fromJson(reader)
        17 -> trackingEvents = nullableListOfTrackingEventsAdapter.fromJson(reader)
        18 -> validUntil = nullableStringAdapter.fromJson(reader)
        19 -> localNewsAnalytics = nullableMapOfStringStringAdapter.fromJson(reader)
        20 -> {
          url = nullableStringAdapter.fromJson(reader)
          // Bit 20 is url's parameter position; location, timeSincePublication and originalPubDate
          // clear bits 21, 22 and 23 in the same way.
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          timeSincePublication = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          originalPubDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xff0ffffe has exactly bits 0 and 20 to 23 cleared, so it matches only when all five
    // defaulted keys appeared.
    if (mask0 == 0xff0ffffe.toInt()) {
      return ArticleItem(
          uniqueId = uniqueId,
          id = id,
          title = title,
          label = label,
          introText = introText,
          additionalText = additionalText,
          detailUrl = detailUrl,
          publicationDate = publicationDate,
          picture = picture,
          video = video,
          style = style,
          externalUrl = externalUrl,
          liveVideoData = liveVideoData,
          paidContent = paidContent,
          articleType = articleType,
          commentsEnabled = commentsEnabled,
          commentCount = commentCount,
          trackingEvents = trackingEvents,
          validUntil = validUntil,
          localNewsAnalytics = localNewsAnalytics,
          url = url,
          location = location,
          timeSincePublication = timeSincePublication,
          originalPubDate = originalPubDate
      )
    }
    // Some defaulted fields are missing: use the synthetic defaults constructor
    val localConstructor: Constructor<ArticleItem> = this.constructorRef
        ?: ArticleItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Picture::class.java,
            Boolean::class.javaObjectType, Style::class.java, String::class.java,
            LiveVideoData::class.java, Boolean::class.javaObjectType, String::class.java,
            Boolean::class.javaObjectType, Int::class.javaObjectType, List::class.java,
            String::class.java, Map::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON with only uniqueId and url leaves the mask at 0xffeffffe. Bits 21 to 23 stay
    // set, so location, timeSincePublication and originalPubDate take their defaults. The lookup
    // above lists 24 boxed property types, then a primitive int for the mask and the marker class,
    // and the arguments here must match that order.
    return localConstructor.newInstance(
        uniqueId,
        id,
        title,
        label,
        introText,
        additionalText,
        detailUrl,
        publicationDate,
        picture,
        video,
        style,
        externalUrl,
        liveVideoData,
        paidContent,
        articleType,
        commentsEnabled,
        commentCount,
        trackingEvents,
        validUntil,
        localNewsAnalytics,
        url,
        location,
        timeSincePublication,
        originalPubDate,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleItem?) {
    if (value == null) {
      // Null is rejected here; an adapter wrapped with nullSafe() handles null before this method
      // is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this order whatever order they were read in. For a null property the
    // child adapter writes null, and the writer keeps or drops it according to its serializeNulls
    // setting.
    writer.beginObject()
    writer.name("uniqueId")
    nullableStringAdapter.toJson(writer, value.uniqueId)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("introText")
    nullableStringAdapter.toJson(writer, value.introText)
    writer.name("additionalText")
    nullableStringAdapter.toJson(writer, value.additionalText)
    writer.name("detailUrl")
    nullableStringAdapter.toJson(writer, value.detailUrl)
    writer.name("publicationDate")
    nullableStringAdapter.toJson(writer, value.publicationDate)
    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value.picture)
    writer.name("video")
    nullableBooleanAdapter.toJson(writer, value.video)
    writer.name("style")
    nullableStyleAdapter.toJson(writer, value.style)
    writer.name("externalUrl")
    nullableStringAdapter.toJson(writer, value.externalUrl)
    writer.name("liveVideoData")
    nullableLiveVideoDataAdapter.toJson(writer, value.liveVideoData)
    writer.name("paidContent")
    nullableBooleanAdapter.toJson(writer, value.paidContent)
    writer.name("articleType")
    nullableStringAdapter.toJson(writer, value.articleType)
    writer.name("commentsEnabled")
    nullableBooleanAdapter.toJson(writer, value.commentsEnabled)
    writer.name("commentCount")
    nullableIntAdapter.toJson(writer, value.commentCount)
    writer.name("trackingEvents")
    nullableListOfTrackingEventsAdapter.toJson(writer, value.trackingEvents)
    writer.name("validUntil")
    nullableStringAdapter.toJson(writer, value.validUntil)
    writer.name("localNewsAnalytics")
    nullableMapOfStringStringAdapter.toJson(writer, value.localNewsAnalytics)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("timeSincePublication")
    nullableStringAdapter.toJson(writer, value.timeSincePublication)
    writer.name("originalPubDate")
    nullableStringAdapter.toJson(writer, value.originalPubDate)
    writer.endObject()
  }
}
