/*
 * Reads and writes Button as a JSON object with a single "text" key, skipping any other keys.
 * Because text has a default, fromJson tracks whether the key appeared in bit 0 of a mask. It uses
 * the public constructor when the key is present, and a reflectively cached defaults constructor
 * when it is absent.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ButtonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Button>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  @Volatile
  private var constructorRef: Constructor<Button>? = null

  /**
   * Capacity 28 equals 21 for "GeneratedJsonAdapter(", 6 for "Button" and 1 for ')'.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Button").append(')') }

  override fun fromJson(reader: JsonReader): Button {
    reader.beginObject()
    // A cleared bit marks a field with a default value that was read
    var mask0 = -1
    var text: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          // Cleared even when the JSON value is null, which then passes null explicitly.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"text":"OK"} gives mask 0xfffffffe and takes the direct path. {} leaves the mask
    // at -1, which sends it to the defaults constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return Button(
          text = text
      )
    }
    // The defaulted field is missing: use the synthetic defaults constructor
    val localConstructor: Constructor<Button> = this.constructorRef
        ?: Button::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With bit 0 set, text takes its declared default, null, so a missing key and an explicit null
    // both end up as null.
    return localConstructor.newInstance(
        text,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: Button?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
