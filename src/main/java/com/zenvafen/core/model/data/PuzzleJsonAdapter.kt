/*
 * Reads and writes Puzzle as a JSON object, mapping eight keys, two of which are snake_case, to
 * its properties. fromJson clears one bit of a mask per key it reads. When all eight keys were
 * seen, it builds the result with the plain constructor. Otherwise it calls a reflective
 * constructor, looked up once and cached in constructorRef, which applies the null defaults for
 * absent keys. toJson always writes all eight keys in the same order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for [Puzzle].
 *
 * This class should never be used directly by apps. It is programmatically
 * generated and exists to be invoked by the [Moshi] engine only.
 *
 * @param moshi [Moshi] instance used to create this adapter. Used to
 * construct the adapters of its properties.
 */
public class PuzzleJsonAdapter(moshi: Moshi) : JsonAdapter<Puzzle>() {
  /**
   * Each name's position is the index that selectName returns and the bit 1 shl index cleared in
   * fromJson. Reordering this list without changing those branches would assign values to the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "genre", "link", "title", "type", "subtitle",
      "poster_image", "thumbnail_image")

  /**
   * The boxed Integer type lets a JSON null id decode to null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * This one adapter decodes all seven string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "genre")

  @Volatile
  private var constructorRef: Constructor<Puzzle>? = null

  /**
   * 28 is the exact length: 21 for the prefix, 6 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Puzzle").append(')') }

  public override fun fromJson(reader: JsonReader): Puzzle {
    var id: Int? = null
    var genre: String? = null
    var link: String? = null
    var title: String? = null
    var type: String? = null
    var subtitle: String? = null
    var posterImage: String? = null
    var thumbnailImage: String? = null
    // Starts at -1 with all bits set. Reading a key, even one whose value is null, clears its bit.
    // If a key repeats, the last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // genre
          genre = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // link
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // title
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // type
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // subtitle
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // posterImage
          posterImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // thumbnailImage
          thumbnailImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's whole value, including nested objects or arrays,
          // so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    return if (mask0 == 0xffffff00.toInt()) {
      Puzzle(
          id = id,
          genre = genre,
          link = link,
          title = title,
          type = type,
          subtitle = subtitle,
          posterImage = posterImage,
          thumbnailImage = thumbnailImage
      )
    } else {
      // This looks up the constructor that takes the eight values, an int mask and a
      // DefaultConstructorMarker. Once found, it is stored in constructorRef for reuse.
      val localConstructor: Constructor<Puzzle> = this.constructorRef ?:
          Puzzle::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      // Set bits in mask0 mark absent keys, and those parameters take their null defaults. The
      // result matches the plain call, but it is reached by reflection.
      localConstructor.newInstance(
          id,
          genre,
          link,
          title,
          type,
          subtitle,
          posterImage,
          thumbnailImage,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Puzzle?) {
    // A null argument throws here instead of writing JSON null; wrapping the adapter with
    // nullSafe() is what handles nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written, including those whose value is null, and posterImage and
    // thumbnailImage go out under their snake_case names.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("genre")
    nullableStringAdapter.toJson(writer, value_.genre)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("poster_image")
    nullableStringAdapter.toJson(writer, value_.posterImage)
    writer.name("thumbnail_image")
    nullableStringAdapter.toJson(writer, value_.thumbnailImage)
    writer.endObject()
  }
}
