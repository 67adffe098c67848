/*
 * Converts ImageContent to and from a JSON object with Moshi. fromJson collects the three fields
 * in nullable locals while scanning names. It then enforces the two required ones when
 * constructing the object. toJson writes url, density and scaleType in that order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageContentJsonAdapter(moshi: Moshi) : JsonAdapter<ImageContent>() {
  /**
   * Indices 0, 1 and 2 of these names select the matching branches in fromJson, so their order
   * must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "density", "scaleType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  private val nullableStringAdapter: JsonAdapter<String?>
    = moshi.adapter<String?>(String::class.java, emptySet(), "density")

  private val scaleTypeAdapter: JsonAdapter<ScaleType> =
      moshi.adapter<ScaleType>(ScaleType::class.java, emptySet(), "scaleType")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ImageContent").append(')') }

  /**
   * Unlike Font's adapter, this adapter never returns null: every input either yields an
   * ImageContent or throws.
   */
  override fun fromJson(reader: JsonReader): ImageContent {
    reader.beginObject()
    var url: String? = null
    var density: String? = null
    var scaleType: ScaleType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for url throws here at once, while a url key that is absent is
        // only caught after the loop.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> density = nullableStringAdapter.fromJson(reader)
        2 -> scaleType = scaleTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("scaleType", "scaleType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageContent(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        density = density,
        scaleType = scaleType ?: throw Util.missingProperty("scaleType", "scaleType", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: ImageContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("density")
    nullableStringAdapter.toJson(writer, value.density)
    writer.name("scaleType")
    scaleTypeAdapter.toJson(writer, value.scaleType)
    writer.endObject()
  }
}
