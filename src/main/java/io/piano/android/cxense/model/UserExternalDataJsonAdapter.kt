/*
 * Reads and writes UserExternalData as a JSON object with "type", "id" and "profile" keys, where
 * "profile" holds the items list. All three values are required: a JSON null fails while its key
 * is read, and an absent key fails after the object closes. One String adapter serves both type
 * and id, and a Moshi list adapter handles the ExternalItem entries. toJson writes the keys in the
 * fixed order type, id, profile.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserExternalDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserExternalData>() {
    /**
     * Positions 0, 1 and 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "profile")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val listOfExternalItemAdapter: JsonAdapter<List<ExternalItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ExternalItem::class.java),
            emptySet(), "items")

    override fun toString(): String = "GeneratedJsonAdapter(UserExternalData)"

    override fun fromJson(reader: JsonReader): UserExternalData {
        var type: String? = null
        var id: String? = null
        var items: List<ExternalItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier for it.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    items = listOfExternalItemAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "profile", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so keys may come in any order; e.g.
        // {"id":"x","profile":[]} reaches here and fails on type.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (items == null) {
            throw Util.missingProperty("items", "profile", reader)
        }
        // No property has a default, so the primary constructor is called directly and no mask is
        // kept.
        return UserExternalData(type, id, items)
    }

    override fun toJson(writer: JsonWriter, value: UserExternalData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        // The items property goes out under "profile", the same name fromJson reads it from.
        writer.name("profile")
        listOfExternalItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
