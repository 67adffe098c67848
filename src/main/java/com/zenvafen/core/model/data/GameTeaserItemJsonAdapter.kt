/*
 * Reads and writes GameTeaserItem as a JSON object with eight keys, using three nullable adapters
 * fetched once from Moshi: one for the five string keys, one for both team keys and one for the
 * ongoing flag. fromJson collects values in locals and constructs the item once the object ends.
 * toJson writes all eight keys in declaration order and rejects a top-level null.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [GameTeaserItem].
 */
@Suppress(
    "unused",
    "DEPRECATION",
    "UNCHECKED_CAST",
    "RedundantRequireNotNullCall",
    "USELESS_CAST"
)
class GameTeaserItemJsonAdapter(moshi: Moshi) : JsonAdapter<GameTeaserItem>() {
    /**
     * Indices 0 to 7 follow this list and are matched as literals in fromJson, so reordering the
     * keys means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "detailUrl",
        "timestamp",
        "score",
        "home",
        "visitor",
        "ongoing",
        "tiebreaker"
    )

    /**
     * This adapter is shared by id, detailUrl, timestamp, score and tiebreaker, and "id" is only
     * the field name given to Moshi.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    /**
     * It serves both home and visitor, and Moshi decides how a Team body is read.
     */
    private val nullableTeamAdapter: JsonAdapter<Team?> = moshi.adapter(
        Team::class.java, emptySet(), "home"
    )

    /**
     * javaObjectType asks for java.lang.Boolean, so a JSON null decodes to null instead of failing
     * as a primitive boolean would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "ongoing"
    )

    override fun fromJson(reader: JsonReader): GameTeaserItem {
        var id: String? = null
        var detailUrl: String? = null
        var timestamp: String? = null
        var score: String? = null
        var home: Team? = null
        var visitor: Team? = null
        var ongoing: Boolean? = null
        var tiebreaker: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key missing from the object
            // leaves its local null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> detailUrl = nullableStringAdapter.fromJson(reader)
                2 -> timestamp = nullableStringAdapter.fromJson(reader)
                3 -> score = nullableStringAdapter.fromJson(reader)
                4 -> home = nullableTeamAdapter.fromJson(reader)
                5 -> visitor = nullableTeamAdapter.fromJson(reader)
                6 -> ongoing = nullableBooleanAdapter.fromJson(reader)
                7 -> tiebreaker = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a nested object or array whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameTeaserItem(
            id = id,
            detailUrl = detailUrl,
            timestamp = timestamp,
            score = score,
            home = home,
            visitor = visitor,
            ongoing = ongoing,
            tiebreaker = tiebreaker,
        )
    }

    /**
     * Null fields go to the adapters as JSON null, and the writer's serializeNulls setting decides
     * whether they appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: GameTeaserItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("detailUrl")
        nullableStringAdapter.toJson(writer, value.detailUrl)

        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value.timestamp)

        writer.name("score")
        nullableStringAdapter.toJson(writer, value.score)

        writer.name("home")
        nullableTeamAdapter.toJson(writer, value.home)

        writer.name("visitor")
        nullableTeamAdapter.toJson(writer, value.visitor)

        writer.name("ongoing")
        nullableBooleanAdapter.toJson(writer, value.ongoing)

        writer.name("tiebreaker")
        nullableStringAdapter.toJson(writer, value.tiebreaker)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 36 is 21 + 14 + 1 characters.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("GameTeaserItem").append(')')
        return sb.toString()
    }
}
