/*
 * Maps AllSectionsResponse to and from a JSON object holding a single "sections" array. fromJson
 * scans every key, decoding "sections" through a parameterized list adapter and skipping
 * everything else, then builds the response; toJson writes the one key back.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionDeepLinkEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class AllSectionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AllSectionsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sections")

    /**
     * Built once per adapter for List<SectionDeepLinkEntity>, so each element is handled by
     * Moshi's adapter for that entity type.
     */
    private val nullableListOfSectionDeepLinkEntityAdapter:
            JsonAdapter<List<SectionDeepLinkEntity>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SectionDeepLinkEntity::class.java), emptySet(),
            "sections")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AllSectionsResponse {
        // Unlike AdvertisementPack there is no default list: a missing key and a JSON null both
        // leave sections null.
        var sections: List<SectionDeepLinkEntity>? = null
        reader.beginObject()
        // A repeated "sections" key overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> sections = nullableListOfSectionDeepLinkEntityAdapter.fromJson(reader)
            -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
            }
        }
        reader.endObject()
        return AllSectionsResponse(sections)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AllSectionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        nullableListOfSectionDeepLinkEntityAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(41) {
                append("GeneratedJsonAdapter(")
                append("AllSectionsResponse")
                append(')')
            }
}
