/*
 * Reads and writes a plain ArticleComponent as a JSON object with "componentType" and "uniqueId".
 * fromJson enforces the non-null Kotlin types itself: componentType is mandatory, while uniqueId
 * may be absent but not null. toJson writes both keys.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import app.feed.model.UuidUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ArticleComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleComponent>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("componentType",
            "uniqueId")

    private val componentsTypeAdapter: JsonAdapter<BlockType> =
        moshi.adapter(BlockType::class.java,
            emptySet(), "actionType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "uniqueId")

    override fun fromJson(reader: JsonReader): ArticleComponent {
        var componentType: BlockType? = null
        var uniqueId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // A JSON null here throws at once, reporting the property actionType and the JSON name
            // componentType.
            0 -> {
          componentType = componentsTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionType",
              "componentType", reader)
        }
            // An explicit null uniqueId is rejected, although leaving the key out is accepted.
            1 -> {
          uniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueId",
              "uniqueId", reader)
        }
            -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
            }
        }
        reader.endObject()
        // A missing componentType fails via missingProperty; a missing uniqueId falls back to a
        // new random UUID, matching the constructor default.
        return ArticleComponent(componentType ?: throw Util.missingProperty("actionType",
            "componentType", reader), uniqueId ?: UuidUtils.randomUuid())
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ArticleComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("componentType")
        componentsTypeAdapter.toJson(writer, value_.actionType)
        writer.name("uniqueId")
        stringAdapter.toJson(writer, value_.uniqueId)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(38) {
                append("GeneratedJsonAdapter(")
                append("ArticleComponent")
                append(')')
            }
}
