/*
 * Reads and writes GetCommentsResponse as a JSON object with totalComments, nextCursor, hasMore
 * and comments. Unlike nextCursor, the count, the flag and the list may be left out of the JSON,
 * but they may not be given as null: fromJson throws a JsonDataException through
 * Util.unexpectedNull that names the key. Presence is tracked in mask0 so that missing keys fall
 * back to the class defaults. Those defaults are applied either by the primary constructor, when
 * all four keys are present, or by a reflected default-argument constructor cached in
 * constructorRef.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class GetCommentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCommentsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totalComments", "nextCursor",
            "hasMore", "comments")

    /**
     * This adapter is looked up for the primitive int type. fromJson still checks its result for
     * null, because a JSON null must not reach the non-null property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "totalComments")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nextCursor"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "hasMore")

    /**
     * The element type comes from the parameterized List<Comment> type, so Moshi's Comment adapter
     * reads each entry.
     */
    private val listOfCommentAdapter: JsonAdapter<List<Comment>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Comment::class.java), emptySet(), "comments")

    @Volatile
    private var constructorRef: Constructor<GetCommentsResponse>? = null

    override fun toString(): String = StringBuilder(41)
        .append("GeneratedJsonAdapter(")
        .append("GetCommentsResponse")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): GetCommentsResponse? {
        // These starting values are only placeholders. If a key is missing, its mask bit stays set
        // and the constructor uses the declared default instead.
        var totalComments: Int? = 0
        var nextCursor: String? = null
        var hasMore: Boolean? = false
        var comments: List<Comment>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalComments = intAdapter.fromJson(reader)
                    // Raises a JsonDataException that names the key and the reader's path, rather
                    // than passing null into a non-null Int.
                    if (totalComments == null) {
                        throw Util.unexpectedNull("totalComments",
                            "totalComments", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    nextCursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                    if (hasMore == null) {
                        throw Util.unexpectedNull("hasMore", "hasMore",
                            reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    comments = listOfCommentAdapter.fromJson(reader)
                    if (comments == null) {
                        throw Util.unexpectedNull("comments", "comments",
                            reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 has bits 0 to 3 cleared, which means all four keys were read. The !! assertions
        // therefore hold, because each non-null field was checked above.
        if (mask0 == -16) {
            return GetCommentsResponse(
                totalComments = totalComments!!,
                nextCursor = nextCursor,
                hasMore = hasMore!!,
                comments = comments!!
            )
        }
        // For example, JSON with only totalComments and nextCursor gives mask0 = -1 & ~1 & ~2 =
        // -4. Bits 4 and 8 then make hasMore false and comments an empty ArrayList, even though
        // the locals passed in are false and null.
        val localConstructor: Constructor<GetCommentsResponse> = this.constructorRef ?: GetCommentsResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Boolean::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        return localConstructor.newInstance(
            totalComments,
            nextCursor,
            hasMore,
            comments,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, response: GetCommentsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalComments")
        intAdapter.toJson(writer, response.totalComments)
        writer.name("nextCursor")
        nullableStringAdapter.toJson(writer, response.nextCursor)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, response.hasMore)
        writer.name("comments")
        listOfCommentAdapter.toJson(writer, response.comments)
        writer.endObject()
    }
}
