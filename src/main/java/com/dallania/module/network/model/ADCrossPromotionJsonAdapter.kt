/*
 * Converts ADCrossPromotion to and from a JSON object with the keys pos, componentType and config,
 * all required and non-null. Reading matches each key against a fixed option list and hands values
 * to a String adapter and a Map<String, Any> adapter. The object is built only after the closing
 * brace, once all three values are known. Writing emits the three keys in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ADCrossPromotionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ADCrossPromotion>() {
  /**
   * Key order fixes the indexes selectName returns: 0 for pos, 1 for componentType, 2 for config,
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pos",
      "componentType", "config")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "pos")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "config")

  override fun fromJson(reader: JsonReader): ADCrossPromotion {
    reader.beginObject()
    var pos: String? = null
    var componentType: String? = null
    var config: Map<String, Any>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once; if a key is repeated, the later value
        // overwrites the earlier one.
        0 -> pos = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pos", "pos", reader)
        1 -> componentType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("componentType", "componentType", reader)
        2 -> config = mapOfStringAnyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("config", "config", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught only now, in declaration order, so {"pos":"a"} fails on
    // componentType.
    return ADCrossPromotion(
        pos = pos ?: throw Util.missingProperty("pos", "pos", reader),
        componentType = componentType ?: throw Util.missingProperty("componentType",
            "componentType", reader),
        config = config ?: throw Util.missingProperty("config", "config", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ADCrossPromotion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pos")
    stringAdapter.toJson(writer, value.pos)
    writer.name("componentType")
    stringAdapter.toJson(writer, value.componentType)
    writer.name("config")
    mapOfStringAnyAdapter.toJson(writer, value.config)
    writer.endObject()
  }

  /**
   * 38 is the exact length of GeneratedJsonAdapter(ADCrossPromotion): 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ADCrossPromotion").append(')') }
}
