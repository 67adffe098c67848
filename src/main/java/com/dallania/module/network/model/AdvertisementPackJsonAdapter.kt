/*
 * Reads and writes an AdvertisementPack as a JSON object whose only key, "ads", holds an ADTeaser
 * array decoded through a list adapter requested from Moshi.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class AdvertisementPackJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdvertisementPack>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ads")

    /**
     * Element decoding is delegated to whatever adapter Moshi supplies for ADTeaser.
     */
    private val nullableListOfADTeaserAdapter: JsonAdapter<List<ADTeaser>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ADTeaser::class.java), emptySet(),
            "_ads")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AdvertisementPack {
        // Starting from an empty list mirrors the constructor default: a missing "ads" key yields
        // an empty list, while an explicit JSON null yields null in _ads.
        var _ads: List<ADTeaser>? = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> _ads = nullableListOfADTeaserAdapter.fromJson(reader)
            -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
            }
        }
        reader.endObject()
        return AdvertisementPack(_ads)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AdvertisementPack?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads")
        nullableListOfADTeaserAdapter.toJson(writer, value_._ads)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(39) {
                append("GeneratedJsonAdapter(")
                append("AdvertisementPack")
                append(')')
            }
}
