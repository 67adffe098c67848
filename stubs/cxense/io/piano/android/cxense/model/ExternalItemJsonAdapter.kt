// Stand-in for the SDK's generated adapter of ExternalItem, as UserExternalDataJsonAdapter asks for it.
package io.piano.android.cxense.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExternalItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExternalItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("group", "item")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "group")

    override fun toString(): String = "GeneratedJsonAdapter(ExternalItem)"

    override fun fromJson(reader: JsonReader): ExternalItem {
        var group: String? = null
        var item: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
                1 -> item = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExternalItem(
            group ?: throw Util.missingProperty("group", "group", reader),
            item ?: throw Util.missingProperty("item", "item", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ExternalItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        stringAdapter.toJson(writer, value.group)
        writer.name("item")
        stringAdapter.toJson(writer, value.item)
        writer.endObject()
    }
}
