package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps SelriTiaResponse to a JSON object with the single key "live". Every other key is read past
 * and dropped.
 */
public class SelriTiaResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelriTiaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("live")

  private val nullableSelriTiaAdapter: JsonAdapter<SelriTia?> = moshi.adapter(SelriTia::class.java,
      emptySet(), "selriTia")

  public override fun fromJson(reader: JsonReader): SelriTiaResponse {
    var selriTia: SelriTia? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index into options, or -1 for an unlisted name. An absent or null
      // "live" leaves selriTia null.
      when (reader.selectName(options)) {
        0 -> selriTia = nullableSelriTiaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelriTiaResponse(
        selriTia = selriTia
    )
  }

  public override fun toJson(writer: JsonWriter, value: SelriTiaResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("live")
    nullableSelriTiaAdapter.toJson(writer, value.selriTia)
    writer.endObject()
  }

  /**
   * The capacity 38 is the exact length: 21 for the prefix, 16 for "SelriTiaResponse" and 1 for
   * ')'.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SelriTiaResponse").append(')')
    }
}
