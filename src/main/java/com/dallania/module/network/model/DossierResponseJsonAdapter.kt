/*
 * Converts DossierResponse to and from a JSON object with three optional keys. fromJson sends each
 * recognised key to a delegate adapter built once in the constructor. Absent or null keys leave
 * their field null, and unknown keys are skipped. toJson writes articleList, title and
 * trackingEvents in that order, passing null values on to the delegates.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [DossierResponse].
 */
class DossierResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DossierResponse>() {
    /**
     * Index order here must match branches 0 to 2 in fromJson.
     */
    private val options = JsonReader.Options.of("articleList", "title", "trackingEvents")
    private val nullableListOfArticleItemAdapter = moshi.adapter<List<ArticleItem>?>(
        Types.newParameterizedType(List::class.java, ArticleItem::class.java),
        emptySet(),
        "articleList",
    )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")
    /**
     * The map value type is Any::class.javaObjectType (java.lang.Object). Unless a custom adapter
     * for Object is registered, Moshi's built-in object adapter decodes each value into plain JSON
     * types: numbers become Double, objects become Map and arrays become List.
     */
    private val nullableListOfMapOfStringNullableAnyAdapter = moshi.adapter<List<Map<String, Any?>>?>(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.javaObjectType),
        ),
        emptySet(),
        "trackingEvents",
    )

    override fun fromJson(reader: JsonReader): DossierResponse {
        reader.beginObject()
        var articleList: List<ArticleItem>? = null
        var title: String? = null
        var trackingEvents: List<Map<String, Any?>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> articleList = nullableListOfArticleItemAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> trackingEvents = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and then the value keeps the reader aligned for the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DossierResponse(
            articleList = articleList,
            title = title,
            trackingEvents = trackingEvents,
        )
    }

    override fun toJson(writer: JsonWriter, value: DossierResponse?) {
        if (value == null) {
            // Only a top-level null is rejected; null fields inside a non-null value are still
            // written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value.articleList)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("trackingEvents")
        nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value.trackingEvents)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DossierResponse)"
}
