package com.pritefen.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter of PostCommentBody, in the form of the generated adapters beside the models.
 */
class PostCommentBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostCommentBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")

    override fun toString(): String = "GeneratedJsonAdapter(PostCommentBody)"

    override fun fromJson(reader: JsonReader): PostCommentBody? {
        var body: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> body = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'body' was null at ${reader.path}")
            }
        }
        reader.endObject()
        return PostCommentBody(
            body = body ?: throw JsonDataException("Required value 'body' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostCommentBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
