/*
 * Reads and writes AD as a JSON object whose pos, type and config keys must all be present and
 * non-null. Values go through a shared String adapter and a Map<String, Any> adapter, and unknown
 * keys are skipped. The AD is constructed only after the whole object has been consumed.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ADJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AD>() {
  /**
   * Position in this list is the index selectName yields: pos 0, type 1, config 2; unmatched keys
   * yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pos", "type", "config")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "pos")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "config")

  override fun fromJson(reader: JsonReader): AD {
    reader.beginObject()
    var pos: String? = null
    var type: String? = null
    var config: Map<String, Any>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A value that is present but null throws immediately; if the key appears twice, the later
        // value wins.
        0 -> pos = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pos", "pos", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> config = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config",
            "config", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in the order pos, type, config, so an empty object fails on pos.
    return AD(
        pos = pos ?: throw Util.missingProperty("pos", "pos", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        config = config ?: throw Util.missingProperty("config", "config", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AD?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pos")
    stringAdapter.toJson(writer, value.pos)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("config")
    mapOfStringAnyAdapter.toJson(writer, value.config)
    writer.endObject()
  }

  /**
   * Capacity 24 matches GeneratedJsonAdapter(AD): 21 + 2 + 1 characters.
   */
  override fun toString(): String = buildString(24) {
      append("GeneratedJsonAdapter(").append("AD").append(')') }
}
