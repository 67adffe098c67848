/*
 * Reads and writes SocialData as a JSON object with a single optional path key. fromJson uses bit
 * 0 of a mask to record whether path appeared. It then picks the primary constructor or the
 * reflective defaults-aware one, and caches the reflective one in constructorRef.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SocialDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocialData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("path")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "path")

  @Volatile
  private var constructorRef: Constructor<SocialData>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SocialData").append(')') }

  override fun fromJson(reader: JsonReader): SocialData {
    var path: String? = null
    // Bit 0 is cleared once path is read, even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          path = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffffe means path was present. Example: an empty object keeps mask0 at -1, so the
    // reflective constructor runs with bit 0 set and path takes its default of null.
    if (mask0 == 0xfffffffe.toInt()) {
      return SocialData(
        path = path
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: SocialData::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      return localConstructor.newInstance(
          path,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: SocialData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    nullableStringAdapter.toJson(writer, value.path)
    writer.endObject()
  }
}
