/*
 * Reads and writes Font as a JSON object with Moshi. fromJson walks the object's names and matches
 * each against options by index. It hands string values to the string adapter and the version map
 * to the map adapter, then builds the Font once the object closes. toJson writes the four
 * properties in a fixed order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FontJsonAdapter(moshi: Moshi) : JsonAdapter<Font>() {
  /**
   * The order of these names defines indices 0 to 3, which the when branches in fromJson depend
   * on; reordering one without the other puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("androidFont", "androidFontStyle",
      "iosFont", "customAndroidFontVersions")

  private val nullableStringAdapter: JsonAdapter<String?>
    = moshi.adapter<String?>(String::class.java, emptySet(), "androidFont")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>
    = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, String::class.java), emptySet(), "customAndroidFontVersions")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Font").append(')') }

  override fun fromJson(reader: JsonReader): Font? {
    // beginObject throws when the next token is not an object, so a top-level JSON null fails here
    // instead of returning null.
    reader.beginObject()
    var androidFont: String? = null
    var androidFontStyle: String? = null
    var iosFont: String? = null
    var customAndroidFontVersions: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> androidFont = nullableStringAdapter.fromJson(reader)
        1 -> androidFontStyle = nullableStringAdapter.fromJson(reader)
        2 -> iosFont = nullableStringAdapter.fromJson(reader)
        3 -> customAndroidFontVersions = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // For an unknown key, both the name and its whole value are skipped so reading resumes
          // at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required. An empty object {} yields a Font with all four fields null, and a
    // duplicated key keeps the last value read.
    return Font(
        androidFont = androidFont,
        androidFontStyle = androidFontStyle,
        iosFont = iosFont,
        customAndroidFontVersions = customAndroidFontVersions
        )
  }

  override fun toJson(writer: JsonWriter, value: Font?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("androidFont")
    nullableStringAdapter.toJson(writer, value.androidFont)
    writer.name("androidFontStyle")
    nullableStringAdapter.toJson(writer, value.androidFontStyle)
    writer.name("iosFont")
    nullableStringAdapter.toJson(writer, value.iosFont)
    writer.name("customAndroidFontVersions")
    nullableMapOfStringStringAdapter.toJson(writer, value.customAndroidFontVersions)
    writer.endObject()
  }
}
