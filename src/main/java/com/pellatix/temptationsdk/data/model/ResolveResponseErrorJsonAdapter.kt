/*
 * Reads and writes ResolveResponseError as JSON through Moshi. fromJson collects the two fields by
 * index, skips unknown keys and fails if a field is null or missing. toJson rejects a null value
 * and always writes both fields in a fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResolveResponseErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResolveResponseError>() {
  /**
   * selectName returns an index into this list, so 0 stands for statusCode and 1 for message in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message")

  /**
   * This uses the primitive int type, so a JSON null comes back as null, and fromJson turns that
   * into an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ResolveResponseError").append(')')
  }

  /**
   * Both locals start as null so that, after the loop, a field that never appeared can be told
   * apart from one that was read.
   */
  override fun fromJson(reader: JsonReader): ResolveResponseError {
    var statusCode: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for the field throws at once, before the object has been read to
        // the end.
        0 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
            "statusCode", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Reaching this point means every key was consumed; the missing-field checks below then run
    // for each constructor argument.
    reader.endObject()
    // A key that is absent, for example JSON with only "message", throws missingProperty for
    // statusCode here.
    return ResolveResponseError(
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: ResolveResponseError?) {
    // The value must be non-null; a caller that needs to write null has to wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    intAdapter.toJson(writer, value.statusCode)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
