/*
 * Reads and writes TwitterTweet as a JSON object with six optional fields. fromJson maps each
 * known name to a branch via the options table and decodes it with the shared String or Long
 * adapter. It skips unknown names and clears one mask bit per field seen. With all six seen it
 * calls the constructor directly; otherwise a cached reflective default-arguments constructor
 * receives the mask so that absent fields keep their defaults. toJson writes the six fields in the
 * same order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class TwitterTweetJsonAdapter(moshi: Moshi) : JsonAdapter<TwitterTweet>() {
  /**
   * Position in this list is the index selectName returns: 0 userName, 1 fullName, 2 tweetId, 3
   * tweetTimestamp, 4 text, 5 twitterId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userName", "fullName", "tweetId",
      "tweetTimestamp", "text", "twitterId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userName")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "tweetId")

  @Volatile
  private var constructorRef: Constructor<TwitterTweet>? = null

  /**
   * 34 is the exact length of the resulting text.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TwitterTweet").append(')')
  }

  override fun fromJson(reader: JsonReader): TwitterTweet {
    var userName: String? = null
    var fullName: String? = null
    var tweetId: Long? = null
    var tweetTimestamp: Long? = null
    var text: String? = null
    var twitterId: Long? = null
    // Each field read clears its bit, bit 0 for userName up to bit 5 for twitterId, including
    // fields whose JSON value is null.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          fullName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          tweetId = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          tweetTimestamp = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          twitterId = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all six bits are cleared is the mask 0xffffffc0. Example: an object with just
    // tweetId and text leaves 0xffffffeb, bits 0, 1, 3 and 5 still set, so the other branch runs.
    if (mask == 0xffffffc0.toInt()) {
      return TwitterTweet(
        userName = userName,
        fullName = fullName,
        tweetId = tweetId,
        tweetTimestamp = tweetTimestamp,
        text = text,
        twitterId = twitterId
      )
    }
    val localConstructor: Constructor<TwitterTweet> = this.constructorRef ?:
        TwitterTweet::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
        Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // Set bits in mask select default values for the matching parameters; the final null fills the
    // constructor's marker argument.
    return localConstructor.newInstance(
      userName,
      fullName,
      tweetId,
      tweetTimestamp,
      text,
      twitterId,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TwitterTweet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are emitted; null values appear in the output only if the writer serializes
    // nulls.
    writer.beginObject()
    writer.name("userName")
    nullableStringAdapter.toJson(writer, value_.userName)
    writer.name("fullName")
    nullableStringAdapter.toJson(writer, value_.fullName)
    writer.name("tweetId")
    nullableLongAdapter.toJson(writer, value_.tweetId)
    writer.name("tweetTimestamp")
    nullableLongAdapter.toJson(writer, value_.tweetTimestamp)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("twitterId")
    nullableLongAdapter.toJson(writer, value_.twitterId)
    writer.endObject()
  }
}
