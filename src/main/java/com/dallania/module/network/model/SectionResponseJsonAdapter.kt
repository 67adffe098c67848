/*
 * Reads and writes a section response as a JSON object whose keys mainContent, navigations and
 * trackingEvents map to the properties _sectionContent, _navigation and _trackingEvents. Each
 * key's value goes through its own nested list adapter, obtained from Moshi once at construction,
 * so element types are handled by whatever adapters Moshi supplies for them. All three properties
 * are nullable: fromJson leaves a missing key as null and skips keys it does not know.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionNavigationItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionResponse>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mainContent", "navigations", "trackingEvents")

    private val nullableListOfTeaserBlockAdapter: JsonAdapter<List<TeaserBlock>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TeaserBlock::class.java), emptySet(), "_sectionContent")

    private val nullableListOfSectionNavigationItemAdapter: JsonAdapter<List<SectionNavigationItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SectionNavigationItem::class.java), emptySet(), "_navigation")

    /**
     * Map values are declared as Any, so they come out as whatever Moshi's default object adapter
     * produces for each JSON value.
     */
    private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String, Any?>>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)),
            emptySet(),
            "_trackingEvents"
        )

    override fun fromJson(reader: JsonReader): SectionResponse {
        reader.beginObject()
        var mainContent: List<TeaserBlock>? = null
        var navigations: List<SectionNavigationItem>? = null
        var trackingEvents: List<Map<String, Any?>>? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. The result -1 means an unknown name,
            // which must be skipped along with its value to keep the reader in step.
            when (reader.selectName(options)) {
                0 -> mainContent = nullableListOfTeaserBlockAdapter.fromJson(reader)
                1 -> navigations = nullableListOfSectionNavigationItemAdapter.fromJson(reader)
                2 -> trackingEvents = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SectionResponse(
            _sectionContent = mainContent,
            _navigation = navigations,
            _trackingEvents = @Suppress("UNCHECKED_CAST") (trackingEvents as List<Map<String, Any>>?)
        )
    }

    override fun toJson(writer: JsonWriter, response: SectionResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mainContent")
        nullableListOfTeaserBlockAdapter.toJson(writer, response._sectionContent)
        writer.name("navigations")
        nullableListOfSectionNavigationItemAdapter.toJson(writer, response._navigation)
        writer.name("trackingEvents")
        nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, response._trackingEvents)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 for the prefix, 15 for SectionResponse and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(")
            append("SectionResponse")
            append(')')
        }
}
