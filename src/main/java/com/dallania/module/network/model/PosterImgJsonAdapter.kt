/*
 * Maps a JSON object with a "base_url" key to PosterImg and back. fromJson notes in a bit mask
 * whether the key appeared. It then calls either the plain constructor or a cached reflective one
 * that lets PosterImg supply its own default. toJson always writes the one key.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PosterImgJsonAdapter(moshi: Moshi) : JsonAdapter<PosterImg>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base_url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "baseUrl")

  @Volatile
  private var constructorRef: Constructor<PosterImg>? = null

  override fun fromJson(reader: JsonReader): PosterImg {
    var baseUrl: String? = null
    // Bit 0 stays set while "base_url" is absent, so the default value is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          baseUrl = nullableStringAdapter.fromJson(reader)
          // The field counts as given even for a JSON null, so {"base_url": null} yields a null
          // baseUrl rather than the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, i.e. the key was read; otherwise the mask is still -1
    // and goes to the Kotlin default-argument constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return PosterImg(
          baseUrl = baseUrl)
    } else {
      val localConstructor: Constructor<PosterImg> = this.constructorRef
          ?: PosterImg::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          baseUrl,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PosterImg?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base_url")
    nullableStringAdapter.toJson(writer, value.baseUrl)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of "GeneratedJsonAdapter(PosterImg)": 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PosterImg").append(')')
    }
}
