/*
 * Reads and writes PlayTeaserItems as a JSON object with the keys imageUrl, targetUrl, title and
 * duration. fromJson records in a bit mask which keys it saw. It then calls the plain constructor
 * if all four keys were present, and otherwise a reflective constructor that fills in defaults for
 * the missing ones. That constructor is cached in constructorRef, and toJson writes all four keys
 * in a fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for [PlayTeaserItems].
 *
 * This class should never be used directly by apps. It is programmatically
 * generated and exists to be invoked by the [Moshi] engine only.
 *
 * @param moshi [Moshi] instance used to create this adapter. Used to
 * construct the adapters of its properties.
 */
public class PlayTeaserItemsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlayTeaserItems>() {
  /**
   * selectName returns a key's position in this list, so this order must match the branch indices
   * 0 to 3 in fromJson and the bits they clear; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "targetUrl", "title", "duration")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  /**
   * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
   * each run the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PlayTeaserItems>? = null

  /**
   * Capacity 37 is the exact length: 21 for the prefix, 15 for the class name, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PlayTeaserItems").append(')') }

  public override fun fromJson(reader: JsonReader): PlayTeaserItems {
    var imageUrl: String? = null
    var targetUrl: String? = null
    var title: String? = null
    var duration: Int? = null
    // Starts with every bit set, and bit n is cleared when key n is read. An explicit JSON null
    // also clears its bit, so it overrides the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // imageUrl
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // targetUrl
          targetUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // title
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // duration
          duration = nullableIntAdapter.fromJson(reader)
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
    @Suppress("UNCHECKED_CAST")
    return if (mask0 == 0xfffffff0.toInt()) {
      PlayTeaserItems(
          imageUrl = imageUrl,
          targetUrl = targetUrl,
          title = title,
          duration = duration
      )
    } else {
      // Bits still set in mask0 mark parameters missing from the JSON, which take their declared
      // defaults; the trailing null fills the DefaultConstructorMarker slot.
      val localConstructor: Constructor<PlayTeaserItems> = this.constructorRef ?:
          PlayTeaserItems::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          imageUrl,
          targetUrl,
          title,
          duration,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PlayTeaserItems?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("targetUrl")
    nullableStringAdapter.toJson(writer, value_.targetUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
