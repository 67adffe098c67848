/*
 * Maps SelriTia to and from a flat JSON object with eleven keys. fromJson starts every field at
 * null and fills each one whose key appears, delegating to one of four shared value adapters:
 * strings, Moment lists, booleans and string lists. It skips keys it does not know and passes all
 * eleven values to the constructor. toJson writes the keys back in the same fixed order, each
 * paired with its property.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SelriTiaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelriTia>() {
  /**
   * selectName returns a key's position in this list, and the branch numbers in fromJson depend on
   * that order. Swapping "type" and "status" here without renumbering the branches would swap
   * those two values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "status",
      "moments", "partialResult", "selfUrl", "loadMoreUrl", "highlightsUrl", "updatesUrl",
      "highlightsScripts", "lineupScripts")

  /**
   * This one string adapter serves all seven string fields, not just id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableListOfMomentAdapter: JsonAdapter<List<Moment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Moment::class.java), emptySet(),
      "moments")

  /**
   * The boxed Boolean type lets partialResult hold null instead of being forced to true or false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "partialResult")

  /**
   * Shared by highlightsScripts and lineupScripts.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "highlightsScripts")

  override fun fromJson(reader: JsonReader): SelriTia? {
    var id: String? = null
    var type: String? = null
    var status: String? = null
    var moments: List<Moment>? = null
    var partialResult: Boolean? = null
    var selfUrl: String? = null
    var loadMoreUrl: String? = null
    var highlightsUrl: String? = null
    var updatesUrl: String? = null
    var highlightsScripts: List<String>? = null
    var lineupScripts: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a repeated key keeps its last value. Every field has its
      // own branch, so nothing tracks which keys were seen.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> status = nullableStringAdapter.fromJson(reader)
        3 -> moments = nullableListOfMomentAdapter.fromJson(reader)
        4 -> partialResult = nullableBooleanAdapter.fromJson(reader)
        5 -> selfUrl = nullableStringAdapter.fromJson(reader)
        6 -> loadMoreUrl = nullableStringAdapter.fromJson(reader)
        7 -> highlightsUrl = nullableStringAdapter.fromJson(reader)
        8 -> updatesUrl = nullableStringAdapter.fromJson(reader)
        9 -> highlightsScripts = nullableListOfStringAdapter.fromJson(reader)
        10 -> lineupScripts = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unlike the ImageCarouselTeaser adapter, this keeps no presence mask. Every parameter is
    // passed explicitly, so a missing key always becomes null and never a constructor default.
    return SelriTia(
      id = id,
      type = type,
      status = status,
      moments = moments,
      partialResult = partialResult,
      selfUrl = selfUrl,
      loadMoreUrl = loadMoreUrl,
      highlightsUrl = highlightsUrl,
      updatesUrl = updatesUrl,
      highlightsScripts = highlightsScripts,
      lineupScripts = lineupScripts
    )
  }

  override fun toJson(writer: JsonWriter, blog: SelriTia?) {
    // Null input throws; nullSafe() is the way to accept a null SelriTia.
    if (blog == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every call writes all eleven names, in the same order as options, each followed by its value
    // even when that value is null.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, blog.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, blog.type)
    writer.name("status")
    nullableStringAdapter.toJson(writer, blog.status)
    writer.name("moments")
    nullableListOfMomentAdapter.toJson(writer, blog.moments)
    writer.name("partialResult")
    nullableBooleanAdapter.toJson(writer, blog.partialResult)
    writer.name("selfUrl")
    nullableStringAdapter.toJson(writer, blog.selfUrl)
    writer.name("loadMoreUrl")
    nullableStringAdapter.toJson(writer, blog.loadMoreUrl)
    writer.name("highlightsUrl")
    nullableStringAdapter.toJson(writer, blog.highlightsUrl)
    writer.name("updatesUrl")
    nullableStringAdapter.toJson(writer, blog.updatesUrl)
    writer.name("highlightsScripts")
    nullableListOfStringAdapter.toJson(writer, blog.highlightsScripts)
    writer.name("lineupScripts")
    nullableListOfStringAdapter.toJson(writer, blog.lineupScripts)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("SelriTia").append(')') }
}
