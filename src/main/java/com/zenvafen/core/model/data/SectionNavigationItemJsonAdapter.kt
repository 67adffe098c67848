/*
 * Converts SectionNavigationItem to and from JSON with the keys "type", "title", "uri" and
 * "trending", and keeps the class's declared defaults for any key missing from the input. fromJson
 * collects values into locals and records in mask0 which keys were seen. When all four were seen
 * it calls the constructor directly; otherwise it calls the defaults-filling constructor, looked
 * up by reflection and kept in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class SectionNavigationItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<SectionNavigationItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "uri",
      "trending")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "trending")

  /**
   * Filled on first use of the defaults path; concurrent first reads may each look it up, and
   * whichever write lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<SectionNavigationItem>? = null

  public override fun fromJson(reader: JsonReader): SectionNavigationItem {
    var type: String? = null
    var title: String? = null
    var uri: String? = null
    var trending: Boolean? = null
    // Starts with all bits set; each key found clears its own bit (type bit 0, title 1, uri 2,
    // trending 3), so a bit still set means use that parameter's default.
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
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          uri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // An explicit JSON null for trending clears the bit too, so the item keeps null rather
        // than the default false.
        3 -> {
          trending = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 were all cleared. Example: input with only "title" leaves mask0
    // at 0xfffffffd, so type and uri default to null and trending to false.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SectionNavigationItem(
          type = type,
          title = title,
          uri = uri,
          trending = trending
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SectionNavigationItem> =
          this.constructorRef ?: SectionNavigationItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          type,
          title,
          uri,
          trending,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SectionNavigationItem?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("uri")
    nullableStringAdapter.toJson(writer, value.uri)
    writer.name("trending")
    nullableBooleanAdapter.toJson(writer, value.trending)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SectionNavigationItem").append(')') }
}
