/*
 * Reads and writes ADTeaser JSON with nullable pos and config and a non-null time. While reading,
 * a bit mask records whether time appeared. If it did, the public constructor runs directly.
 * Otherwise a cached reflective constructor that takes the mask lets the Kotlin default for time
 * apply. Writing emits all three keys.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ADTeaserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ADTeaser>() {
  /**
   * Looked up once and then reused; volatile so a constructor stored by one thread is seen by
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<ADTeaser>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("pos", "config", "time")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pos")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "config")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "time")

  override fun fromJson(reader: JsonReader): ADTeaser {
    reader.beginObject()
    var pos: String? = null
    var config: Map<String, Any>? = null
    var time: Long = 0L
    // A cleared bit 2 means "time" was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null and an absent key both leave pos null, so neither is an error.
        0 -> pos = nullableStringAdapter.fromJson(reader)
        1 -> config = nullableMapOfStringAnyAdapter.fromJson(reader)
        2 -> {
          // Unlike pos and config, a JSON null for time throws.
          time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
              reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when bit 2 alone is cleared, meaning time was read; for example {"time":5} gives
    // mask0 = -5.
    if (mask0 == 4.inv()) {
      return ADTeaser(
          pos = pos,
          config = config,
          time = time
      )
    }
    // Missing values are filled in by the constructor's defaults
    val localConstructor: Constructor<ADTeaser> = this.constructorRef
        ?: ADTeaser::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Without time, mask0 stays -1, so the 0L passed is ignored and time becomes
    // System.currentTimeMillis(); the trailing null fills the marker parameter.
    return localConstructor.newInstance(pos, config, time, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ADTeaser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pos")
    nullableStringAdapter.toJson(writer, value.pos)
    writer.name("config")
    nullableMapOfStringAnyAdapter.toJson(writer, value.config)
    writer.name("time")
    longAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ADTeaser").append(')') }
}
