/*
 * Maps Goal to and from a JSON object with the keys playerName, ownGoal and minutes. Each key goes
 * through its own nullable adapter, taken from Moshi at construction. fromJson gathers values as
 * keys appear and builds the Goal at the end, and toJson writes the three keys in that order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [Goal].
 */
@Suppress(
    "unused",
    "DEPRECATION",
    "UNCHECKED_CAST",
    "RedundantRequireNotNullCall",
    "USELESS_CAST"
)
class GoalJsonAdapter(moshi: Moshi) : JsonAdapter<Goal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("playerName", "ownGoal", "minutes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "playerName"
    )

    /**
     * The boxed Boolean type lets a JSON null ownGoal decode to null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "ownGoal"
    )

    /**
     * Types.newParameterizedType builds List<String> at runtime, so Moshi supplies a list adapter
     * that reads each element through its String adapter, and a JSON null gives a null list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "minutes"
    )

    override fun fromJson(reader: JsonReader): Goal {
        var playerName: String? = null
        var ownGoal: Boolean? = null
        var minutes: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> playerName = nullableStringAdapter.fromJson(reader)
                1 -> ownGoal = nullableBooleanAdapter.fromJson(reader)
                2 -> minutes = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Goal(
            playerName = playerName,
            ownGoal = ownGoal,
            minutes = minutes,
        )
    }

    /**
     * It throws before writing anything when value is null.
     */
    override fun toJson(writer: JsonWriter, value: Goal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playerName")
        nullableStringAdapter.toJson(writer, value.playerName)

        writer.name("ownGoal")
        nullableBooleanAdapter.toJson(writer, value.ownGoal)

        writer.name("minutes")
        nullableListOfStringAdapter.toJson(writer, value.minutes)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 26 is 21 + 4 + 1 characters.
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(").append("Goal").append(')')
        return sb.toString()
    }
}
