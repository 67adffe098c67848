/*
 * Converts a TemplateJson to and from a JSON object through Moshi. Each field is handed to an
 * adapter for its declared type, with rootView delegated to the TView adapter and events read as
 * untyped maps. Reading accepts keys in any order and skips unknown ones. styleClasses, rootView
 * and events are required and non-null, while metaData may be absent or null.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateJsonJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateJson>() {
  /**
   * The order of these names defines the indices matched in fromJson's when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("styleClasses", "rootView", "events", "metaData")

  private val mapOfStringTStyleClassAdapter: JsonAdapter<Map<String, TStyleClass>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      TStyleClass::class.java), emptySet(), "styleClasses")

  private val tViewAdapter: JsonAdapter<TView> = moshi.adapter(TView::class.java, emptySet(),
      "rootView")

  /**
   * Event values are typed Any, so Moshi reads them as its standard types, for example numbers as
   * Double and nested objects as maps.
   */
  private val arrayOfMapOfStringAnyAdapter: JsonAdapter<Array<Map<String, Any>>> =
      moshi.adapter(Types.arrayOf(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java)), emptySet(), "events")

  private val nullableMetaDataAdapter: JsonAdapter<MetaData?> =
      moshi.adapter(MetaData::class.java, emptySet(), "metaData")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TemplateJson").append(')') }

  override fun fromJson(reader: JsonReader): TemplateJson {
    var styleClasses: Map<String, TStyleClass>? = null
    var rootView: TView? = null
    var events: Array<Map<String, Any>>? = null
    var metaData: MetaData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A required field that is present but null throws unexpectedNull at once, naming the
          // JSON path.
          styleClasses =
              mapOfStringTStyleClassAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("styleClasses", "styleClasses", reader)
        }
        1 -> {
          rootView = tViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootView",
              "rootView", reader)
        }
        2 -> {
          events = arrayOfMapOfStringAnyAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("events", "events", reader)
        }
        // metaData is optional, so both absence and null leave it null without an error.
        3 -> metaData = nullableMetaDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields that never appeared throw missingProperty here, after the whole object has
    // been consumed.
    return TemplateJson(
        styleClasses = styleClasses ?: throw Util.missingProperty("styleClasses", "styleClasses",
            reader),
        rootView = rootView ?: throw Util.missingProperty("rootView", "rootView", reader),
        events = events ?: throw Util.missingProperty("events", "events", reader),
        metaData = metaData
    )
  }

  /**
   * Throws on a null value; use nullSafe() for nullable output. All four names are written in
   * declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: TemplateJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("styleClasses")
    mapOfStringTStyleClassAdapter.toJson(writer, value_.styleClasses)
    writer.name("rootView")
    tViewAdapter.toJson(writer, value_.rootView)
    writer.name("events")
    arrayOfMapOfStringAnyAdapter.toJson(writer, value_.events)
    writer.name("metaData")
    nullableMetaDataAdapter.toJson(writer, value_.metaData)
    writer.endObject()
  }
}
