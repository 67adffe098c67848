/*
 * Reads and writes Option as a JSON object with the keys label, value, votesCount and
 * votesPercent. fromJson starts every field at null, fills those whose keys appear in any order,
 * skips unknown keys and then calls the constructor, so a missing key and an explicit null give
 * the same result. toJson writes all four keys in the same fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
    /**
     * selectName indices follow this order: 0 label, 1 value, 2 votesCount, 3 votesPercent.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "votesCount",
            "votesPercent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, so the nullable counts can carry
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "votesCount")

    /**
     * A capacity of 28 is the exact length: 21 characters for "GeneratedJsonAdapter(", 6 for
     * "Option" and 1 for ')'.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Option").append(')')
    }

    override fun fromJson(reader: JsonReader): Option {
        var label: String? = null
        var value: String? = null
        var votesCount: Int? = null
        var votesPercent: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    votesCount = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    votesPercent = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are dropped with their values, so extra fields in the object
                    // don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Option(
                label = label,
                value = value,
                votesCount = votesCount,
                votesPercent = votesPercent
        )
    }

    override fun toJson(writer: JsonWriter, value: Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("votesCount")
        nullableIntAdapter.toJson(writer, value.votesCount)
        writer.name("votesPercent")
        nullableIntAdapter.toJson(writer, value.votesPercent)
        writer.endObject()
    }
}
