/*
 * Converts PlayTeaserData to and from a JSON object with seven keys. fromJson walks the object
 * once. It matches each key against options by index, stores the value in a local variable, and
 * then builds the data class. toJson writes all seven keys in one fixed order. One string adapter
 * serves all four text fields, and one list adapter serves both items and episodes.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.PlayTeaserAction
import com.zenvafen.core.model.data.PlayTeaserItems
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlayTeaserDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayTeaserData>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must keep this order; "action" is the JSON key for playTeaserAction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconKey",
        "backgroundImage", "title", "subtitle", "action", "items", "episodes")

    /**
     * Shared by iconKey, backgroundImage, title and subtitle; the "iconKey" argument is only the
     * field name passed to Moshi's lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iconKey")

    private val nullablePlayTeaserActionAdapter: JsonAdapter<PlayTeaserAction?> =
        moshi.adapter(PlayTeaserAction::class.java, emptySet(), "playTeaserAction")

    private val nullableListOfPlayTeaserItemsAdapter: JsonAdapter<List<PlayTeaserItems>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PlayTeaserItems::class.java),
            emptySet(),
            "items"
        )

    override fun fromJson(reader: JsonReader): PlayTeaserData {
        var iconKey: String? = null
        var backgroundImage: String? = null
        var title: String? = null
        var subtitle: String? = null
        var playTeaserAction: PlayTeaserAction? = null
        // Missing list fields fall back to the class defaults
        var items: List<PlayTeaserItems>? = listOf()
        var episodes: List<PlayTeaserItems>? = listOf()

        reader.beginObject()
        while (reader.hasNext()) {
            // A key present with a JSON null sets its local to null, so items or episodes can end
            // up null rather than empty; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> iconKey = nullableStringAdapter.fromJson(reader)
                1 -> backgroundImage = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> playTeaserAction = nullablePlayTeaserActionAdapter.fromJson(reader)
                5 -> items = nullableListOfPlayTeaserItemsAdapter.fromJson(reader)
                6 -> episodes = nullableListOfPlayTeaserItemsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, name and then value, so extra fields in the JSON
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayTeaserData(
            iconKey = iconKey,
            backgroundImage = backgroundImage,
            title = title,
            subtitle = subtitle,
            playTeaserAction = playTeaserAction,
            items = items,
            episodes = episodes
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayTeaserData?) {
        // Only non-null values are accepted; a null top-level value must be handled by a nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconKey")
        nullableStringAdapter.toJson(writer, value.iconKey)
        writer.name("backgroundImage")
        nullableStringAdapter.toJson(writer, value.backgroundImage)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("action")
        nullablePlayTeaserActionAdapter.toJson(writer, value.playTeaserAction)
        writer.name("items")
        nullableListOfPlayTeaserItemsAdapter.toJson(writer, value.items)
        writer.name("episodes")
        nullableListOfPlayTeaserItemsAdapter.toJson(writer, value.episodes)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayTeaserData)"
    }
}
