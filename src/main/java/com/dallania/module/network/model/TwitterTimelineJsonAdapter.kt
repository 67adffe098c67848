/*
 * Reads and writes TwitterTimeline as a JSON object with five optional fields. fromJson matches
 * each name against the options table, decodes it with one of two shared nullable adapters, skips
 * unknown names and records in a bit mask which fields appeared. If any field is missing, a Kotlin
 * default-arguments constructor gets the mask so that absent fields take their defaults.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class TwitterTimelineJsonAdapter(moshi: Moshi) : JsonAdapter<TwitterTimeline>() {
  /**
   * The order fixes the indices that selectName returns to the when branches: 0 is screenName
   * through 4 for owner.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("screenName", "searchQuery",
      "collectionId", "slug", "owner")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "screenName")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "collectionId")

  @Volatile
  private var constructorRef: Constructor<TwitterTimeline>? = null

  /**
   * Capacity 37 is exactly the length of the text built.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TwitterTimeline").append(')')
  }

  override fun fromJson(reader: JsonReader): TwitterTimeline {
    var screenName: String? = null
    var searchQuery: String? = null
    var collectionId: Long? = null
    var slug: Long? = null
    var owner: String? = null
    // Starts with all bits set; each field read clears its own bit (bit 0 screenName up to bit 4
    // owner), even when its JSON value is null.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          screenName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          searchQuery = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          collectionId = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          slug = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          owner = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five cleared turns -1 into 0xffffffe0. Example: only screenName and slug present leaves
    // 0xfffffff6, bits 1, 2 and 4 still set.
    if (mask == 0xffffffe0.toInt()) {
      return TwitterTimeline(
        screenName = screenName,
        searchQuery = searchQuery,
        collectionId = collectionId,
        slug = slug,
        owner = owner
      )
    }
    val localConstructor: Constructor<TwitterTimeline> = this.constructorRef ?:
        TwitterTimeline::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // Each set mask bit tells the synthetic constructor to use that parameter's default; the
    // trailing null fills its marker parameter.
    return localConstructor.newInstance(
      screenName,
      searchQuery,
      collectionId,
      slug,
      owner,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TwitterTimeline?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even for null values; whether a null entry appears depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("screenName")
    nullableStringAdapter.toJson(writer, value_.screenName)
    writer.name("searchQuery")
    nullableStringAdapter.toJson(writer, value_.searchQuery)
    writer.name("collectionId")
    nullableLongAdapter.toJson(writer, value_.collectionId)
    writer.name("slug")
    nullableLongAdapter.toJson(writer, value_.slug)
    writer.name("owner")
    nullableStringAdapter.toJson(writer, value_.owner)
    writer.endObject()
  }
}
