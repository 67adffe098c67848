/*
 * Converts Poll to and from a JSON object with six keys. fromJson gathers keys in any order and
 * skips unknown ones; options is the only required key. A null options value fails at once with
 * unexpectedNull, while a missing one fails with missingProperty after the object ends. toJson
 * writes all six keys in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PollJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Poll>() {
  /**
   * The local list in fromJson is named options_ so that it does not hide this field, which
   * selectName needs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "voteUrl",
      "votingEnabled", "totalVotes", "options")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "votingEnabled")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalVotes")

  /**
   * Non-nullable list adapter; each element goes through the Option adapter that Moshi resolves.
   */
  private val listOfOptionAdapter: JsonAdapter<List<Option>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(),
      "options")

  override fun fromJson(reader: JsonReader): Poll {
    var id: String? = null
    var title: String? = null
    var voteUrl: String? = null
    var votingEnabled: Boolean? = null
    var totalVotes: Int? = null
    var options_: List<Option>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> voteUrl = nullableStringAdapter.fromJson(reader)
        3 -> votingEnabled = nullableBooleanAdapter.fromJson(reader)
        4 -> totalVotes = nullableIntAdapter.fromJson(reader)
        // The first argument is the Kotlin property name and the second is the JSON key; the error
        // also reports the reader's path.
        5 -> options_ = listOfOptionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("options_", "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"id":"a"} with no options fails here, while "options":[] is accepted and yields an empty
    // list.
    return Poll(
        id = id,
        title = title,
        voteUrl = voteUrl,
        votingEnabled = votingEnabled,
        totalVotes = totalVotes,
        options = options_ ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Poll?) {
    // Null input is rejected because this adapter always writes an object; wrap with nullSafe() to
    // allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("voteUrl")
    nullableStringAdapter.toJson(writer, value_.voteUrl)
    writer.name("votingEnabled")
    nullableBooleanAdapter.toJson(writer, value_.votingEnabled)
    writer.name("totalVotes")
    nullableIntAdapter.toJson(writer, value_.totalVotes)
    writer.name("options")
    listOfOptionAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  /**
   * The capacity 26 equals 21 for the prefix, 4 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Poll").append(')')
  }
}
