/*
 * Converts ImageCarouselTeaser to and from a JSON object with the keys imageList, title, height
 * and id. While reading, fromJson records in a bit mask which of the four keys appeared. If all
 * four did, it calls the constructor directly. Otherwise it calls the Kotlin default-argument
 * constructor through reflection, so absent keys take the class's own defaults; that constructor
 * is looked up once and cached in constructorRef.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ImageCarouselPictureItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ImageCarouselTeaserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageCarouselTeaser>() {
  /**
   * Each position here is both the branch number in fromJson and the bit that key clears in mask0,
   * from imageList at 0x1 to id at 0x8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageList", "title", "height",
      "id")

  private val nullableListOfImageCarouselPictureItemAdapter:
      JsonAdapter<List<ImageCarouselPictureItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ImageCarouselPictureItem::class.java), emptySet(), "imageList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "height")

  /**
   * Set by the first fromJson call that has a missing key. It is volatile so other threads see the
   * cached constructor, though calls racing on the first lookup may each do it.
   */
  @Volatile
  private var constructorRef: Constructor<ImageCarouselTeaser>? = null

  override fun fromJson(reader: JsonReader): ImageCarouselTeaser? {
    var imageList: List<ImageCarouselPictureItem>? = null
    var title: String? = null
    var height: Int? = null
    var id: String? = null
    // Starts with every bit set, and each key read clears its bit, so a set bit means that key was
    // absent. A key present with a JSON null still clears its bit, so that field gets null rather
    // than the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageList = nullableListOfImageCarouselPictureItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only title and id are present, mask0 is -1 & ~0x2 & ~0x8 = ~0xA. That differs
    // from ~0xF, so the reflective path runs with bits 0x1 and 0x4 still set, and imageList and
    // height take their defaults.
    return if (mask0 == 0xF.inv()) {
      // All fields were present, call the primary constructor directly
      ImageCarouselTeaser(imageList, title, height, id)
    } else {
      // Some fields were missing, let the synthetic constructor apply the defaults
      val localConstructor: Constructor<ImageCarouselTeaser> = this.constructorRef ?:
          ImageCarouselTeaser::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          Integer::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      localConstructor.newInstance(imageList, title, height, id, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, teaser: ImageCarouselTeaser?) {
    if (teaser == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageList")
    nullableListOfImageCarouselPictureItemAdapter.toJson(writer, teaser.imageList)
    writer.name("title")
    nullableStringAdapter.toJson(writer, teaser.title)
    writer.name("height")
    nullableIntAdapter.toJson(writer, teaser.height)
    writer.name("id")
    nullableStringAdapter.toJson(writer, teaser.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ImageCarouselTeaser").append(')') }
}
