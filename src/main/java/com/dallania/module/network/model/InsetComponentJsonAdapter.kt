/*
 * Reads and writes InsetComponent as a JSON object with the single key "components". fromJson
 * walks the object's names and decodes a matching value through the List<ArticleComponent> adapter
 * Moshi supplies. It skips any other name together with its value, then builds the component.
 * toJson writes that one key back.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InsetComponentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InsetComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("components")

  private val nullableListOfArticleComponentAdapter: JsonAdapter<List<ArticleComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleComponent::class.java),
      emptySet(), "_components")

  override fun fromJson(reader: JsonReader): InsetComponent? {
    var _components: List<ArticleComponent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier list, and an absent key leaves _components null,
        // which InsetComponent exposes as an empty nonNullComponents.
        0 -> _components = nullableListOfArticleComponentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InsetComponent(
        _components = _components
    )
  }

  override fun toJson(writer: JsonWriter, component: InsetComponent?) {
    if (component == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("components")
    // Writes the raw _components rather than nonNullComponents, so a null list stays null instead
    // of becoming an empty array.
    nullableListOfArticleComponentAdapter.toJson(writer, component._components)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("InsetComponent").append(')') }
}
