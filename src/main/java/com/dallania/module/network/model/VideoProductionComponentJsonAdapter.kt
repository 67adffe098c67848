/*
 * Reads and writes VideoProductionComponent as a flat JSON object of four nullable strings, all
 * handled by one shared String adapter. fromJson maps each key to a local through its index in
 * options, skips unknown keys, leaves missing keys null and then calls the constructor directly.
 * toJson writes the four names in a fixed order; whether a null value appears in the output is
 * left to the writer's null handling.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoProductionComponentJsonAdapter(moshi: Moshi) :
    JsonAdapter<VideoProductionComponent>() {
  /**
   * Each name's position here is the branch number fromJson matches, so "type" is 2; reordering
   * the names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productionId", "playerOptions",
      "type", "html")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productionId")

  override fun fromJson(reader: JsonReader): VideoProductionComponent {
    var productionId: String? = null
    var playerOptions: String? = null
    var type: String? = null
    var html: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productionId = nullableStringAdapter.fromJson(reader)
        1 -> playerOptions = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        3 -> html = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence mask is needed because every constructor parameter is nullable and has no
    // default; a repeated key keeps its last value, since each branch only assigns.
    return VideoProductionComponent(
        productionId = productionId,
        playerOptions = playerOptions,
        type = type,
        html = html,
    )
  }

  override fun toJson(writer: JsonWriter, value: VideoProductionComponent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productionId")
    nullableStringAdapter.toJson(writer, value.productionId)
    writer.name("playerOptions")
    nullableStringAdapter.toJson(writer, value.playerOptions)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("html")
    nullableStringAdapter.toJson(writer, value.html)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VideoProductionComponent)"
}
