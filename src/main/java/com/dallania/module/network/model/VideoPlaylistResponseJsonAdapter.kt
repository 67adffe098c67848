/*
 * Converts VideoPlaylistResponse to and from a JSON object whose one known key, "videos", is
 * handled by a Moshi adapter for List<PlaylistVideo>. fromJson records in a bit mask whether that
 * key was seen. If it was, it calls the constructor directly; if it was absent, it calls a
 * reflectively found constructor that also takes the mask and a marker argument. That constructor
 * is looked up on first need and cached in constructorRef.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class VideoPlaylistResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoPlaylistResponse>() {
  /**
   * Volatile so that a constructor stored by one thread is seen by others; two threads racing here
   * at worst both look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<VideoPlaylistResponse>? = null

  public override fun fromJson(reader: JsonReader): VideoPlaylistResponse {
    var videos: List<PlaylistVideo>? = null
    // Each cleared bit marks a parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          videos = nullableListOfPlaylistVideoAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 has every bit set, and reading "videos" clears bit 0, giving -2. So -2 means the key was
    // present, even when its value was JSON null or the key appeared twice (the last value wins).
    if (mask0 == -2) {
      return VideoPlaylistResponse(
          videos = videos,
      )
    }
    // Missing fields fall back to their defaults through the synthetic constructor
    val localConstructor: Constructor<VideoPlaylistResponse> = this.constructorRef
        ?: VideoPlaylistResponse::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // On this path mask0 is still -1, which tells the constructor that videos was not supplied;
    // the marker slot is passed as null.
    return localConstructor.newInstance(videos, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: VideoPlaylistResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videos")
    nullableListOfPlaylistVideoAdapter.toJson(writer, value.videos)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VideoPlaylistResponse)"

  private val options: JsonReader.Options = JsonReader.Options.of("videos")

  private val nullableListOfPlaylistVideoAdapter: JsonAdapter<List<PlaylistVideo>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, PlaylistVideo::class.java), emptySet(),
      "videos")
}
