/*
 * Moshi adapter for SelriTiaUpdateResponse over a JSON object with one required boolean key,
 * "updates". Reading skips other keys and fails rather than defaulting to false. Writing emits the
 * single key.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SelriTiaUpdateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelriTiaUpdateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("updates")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "updates")

  public override fun fromJson(reader: JsonReader): SelriTiaUpdateResponse {
    // Boxed so that a missing key can be told apart from false.
    var updates: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "updates" raises a JsonDataException rather than yielding a value.
        0 -> updates = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("updates", "updates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "updates" never appeared, the missingProperty exception is thrown here, after the whole
    // object has been consumed.
    return SelriTiaUpdateResponse(
        updates = updates ?: throw Util.missingProperty("updates", "updates", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SelriTiaUpdateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updates")
    booleanAdapter.toJson(writer, value.updates)
    writer.endObject()
  }

  /**
   * 44 = 21 for the prefix + 22 for "SelriTiaUpdateResponse" + 1 for ')'.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SelriTiaUpdateResponse").append(')')
    }
}
