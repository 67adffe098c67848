/*
 * Converts Team objects to and from JSON for Moshi. fromJson reads each field into a local through
 * a sub-adapter chosen by the name's position in options, then builds one Team. toJson writes the
 * six names in a fixed order. The sub-adapters are created once from the given Moshi.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TeamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Team>() {

    /**
     * Positions 0 to 5 must match the branches in fromJson; reordering these names would fill the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "fullName",
        "logo",
        "lastScored",
        "victoriousInTiebreak",
        "goals"
    )

    /**
     * One adapter serves name, fullName and logo.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    /**
     * javaObjectType asks for the boxed Boolean so the value can be null; both flags share this
     * adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "lastScored"
    )

    /**
     * Builds List<Goal> at runtime because generics are erased; each Goal goes to Moshi's adapter
     * for Goal.
     */
    private val nullableListOfGoalAdapter: JsonAdapter<List<Goal>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Goal::class.java), emptySet(), "goals"
    )

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Team").append(')')
    }

    /**
     * A field missing from the JSON stays null; a repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Team {
        var name: String? = null
        var fullName: String? = null
        var logo: String? = null
        var lastScored: Boolean? = null
        var victoriousInTiebreak: Boolean? = null
        var goals: List<Goal>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> fullName = nullableStringAdapter.fromJson(reader)
                2 -> logo = nullableStringAdapter.fromJson(reader)
                3 -> lastScored = nullableBooleanAdapter.fromJson(reader)
                4 -> victoriousInTiebreak = nullableBooleanAdapter.fromJson(reader)
                5 -> goals = nullableListOfGoalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader sits after this object.
        reader.endObject()
        return Team(name, fullName, logo, lastScored, victoriousInTiebreak, goals)
    }

    /**
     * A null Team throws instead of writing JSON null, but null field values still pass to the
     * sub-adapters.
     */
    override fun toJson(writer: JsonWriter, value_: Team?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("lastScored")
        nullableBooleanAdapter.toJson(writer, value_.lastScored)
        writer.name("victoriousInTiebreak")
        nullableBooleanAdapter.toJson(writer, value_.victoriousInTiebreak)
        writer.name("goals")
        nullableListOfGoalAdapter.toJson(writer, value_.goals)
        writer.endObject()
    }
}
