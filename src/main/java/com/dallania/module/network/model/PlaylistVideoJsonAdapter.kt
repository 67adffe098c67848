/*
 * Converts PlaylistVideo to and from a JSON object with nine keys, handing each value to a
 * sub-adapter fetched once from the Moshi instance when the adapter is built. fromJson reads keys
 * in any order into local holders and skips names it does not know. It builds the object only
 * after the closing brace, so a missing live or publicationTimestampMs is detected then. toJson
 * writes all nine keys in a fixed order and passes null fields to the writer, whose settings
 * decide how they appear.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PlaylistVideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaylistVideo>() {
  /**
   * selectName returns a key's position in this list, or -1 for any other name, so the order here
   * must match the when branches in fromJson; for example, "live" yields 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "durationMs", "image", "live", "publicationTimestampMs", "shareUrl", "channel")

  /**
   * This one instance serves id, title, description and shareUrl; the trailing name is only the
   * first property that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "durationMs")

  private val nullablePlaylistVideoImageAdapter: JsonAdapter<PlaylistVideoImage?> =
      moshi.adapter(PlaylistVideoImage::class.java, emptySet(), "image")

  /**
   * Non-nullable adapter for a primitive; in fromJson any null it yields is turned into an
   * unexpectedNull error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "live")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "publicationTimestampMs")

  private val nullablePlaylistVideoChannelAdapter: JsonAdapter<PlaylistVideoChannel?> =
      moshi.adapter(PlaylistVideoChannel::class.java, emptySet(), "channel")

  override fun fromJson(reader: JsonReader): PlaylistVideo {
    // Every holder starts null, so after the loop null means either absent or explicitly null;
    // only live and publicationTimestampMs treat absence as an error.
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var durationMs: Float? = null
    var image: PlaylistVideoImage? = null
    var live: Boolean? = null
    var publicationTimestampMs: Float? = null
    var shareUrl: String? = null
    var channel: PlaylistVideoChannel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> durationMs = nullableFloatAdapter.fromJson(reader)
        4 -> image = nullablePlaylistVideoImageAdapter.fromJson(reader)
        // A JSON null for live fails here at once, with the reader's path, instead of waiting
        // until construction.
        5 -> live = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("live", "live",
            reader)
        6 -> publicationTimestampMs = floatAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("publicationTimestampMs", "publicationTimestampMs", reader)
        7 -> shareUrl = nullableStringAdapter.fromJson(reader)
        8 -> channel = nullablePlaylistVideoChannelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, or the next selectName would land on it instead of on
          // a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice the later value wins, because each branch simply overwrites its
    // holder.
    return PlaylistVideo(
        id = id,
        title = title,
        description = description,
        durationMs = durationMs,
        image = image,
        live = live ?: throw Util.missingProperty("live", "live", reader),
        publicationTimestampMs = publicationTimestampMs ?: throw
            Util.missingProperty("publicationTimestampMs", "publicationTimestampMs", reader),
        shareUrl = shareUrl,
        channel = channel
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaylistVideo?) {
    // Null input is rejected because this adapter always emits an object; wrap it with nullSafe()
    // to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("durationMs")
    nullableFloatAdapter.toJson(writer, value_.durationMs)
    writer.name("image")
    nullablePlaylistVideoImageAdapter.toJson(writer, value_.image)
    writer.name("live")
    booleanAdapter.toJson(writer, value_.live)
    writer.name("publicationTimestampMs")
    floatAdapter.toJson(writer, value_.publicationTimestampMs)
    writer.name("shareUrl")
    nullableStringAdapter.toJson(writer, value_.shareUrl)
    writer.name("channel")
    nullablePlaylistVideoChannelAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }

  /**
   * The capacity 35 equals 21 for the prefix, 13 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("PlaylistVideo").append(')')
  }
}
