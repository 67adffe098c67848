/*
 * Reads and writes NotificationSuggestionsTeaser as a three-key JSON object. Every constructor
 * parameter has a default, so fromJson clears one mask bit for each key it sees. It takes the
 * primary constructor only when all three keys arrived. Otherwise it reflects on the Kotlin
 * defaults constructor once and caches it for reuse.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class NotificationSuggestionsTeaserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationSuggestionsTeaser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "tags")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  @Volatile
  private var constructorRef: Constructor<NotificationSuggestionsTeaser>? = null

  public override fun fromJson(reader: JsonReader): NotificationSuggestionsTeaser {
    var _title: String? = null
    var _subtitle: String? = null
    var _tags: List<String>? = null
    // Bits 0, 1 and 2 stand for title, subtitle and tags; any bit left set makes that parameter
    // take its null default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          _subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          _tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // All three defaulted fields were read, so the primary constructor can be used directly.
    return if (mask0 == 0xfffffff8.toInt()) {
      NotificationSuggestionsTeaser(
        title = _title,
        subtitle = _subtitle,
        tags = _tags
      )
    } else {
      // Example: an object with only tags leaves mask0 = 0xfffffffb, with bits 0 and 1 set. Title
      // and subtitle then take their defaults through this constructor, although those defaults
      // are null as well.
      val localConstructor: Constructor<NotificationSuggestionsTeaser> =
          this.constructorRef ?: NotificationSuggestionsTeaser::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the declared parameter order, then the mask, then a null for the marker
      // parameter.
      localConstructor.newInstance(
        _title,
        _subtitle,
        _tags,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: NotificationSuggestionsTeaser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // Title is private in the model, so it is read through getTitle().
    nullableStringAdapter.toJson(writer, value.getTitle())
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value.tags)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("NotificationSuggestionsTeaser").append(')') }
}
