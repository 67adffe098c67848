/*
 * Reads and writes Comment as a JSON object with the keys id, revisionId, body, createdAt and
 * author. fromJson reads each known key into a local and clears that key's bit in mask0. After the
 * object ends, it either calls the primary constructor or passes the locals and the mask to
 * Kotlin's default-argument constructor, which is looked up once and kept in constructorRef.
 * toJson writes all five keys in that fixed order, nulls included.
 */
package com.dallania.module.network.model.comments

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Comment>() {
    /**
     * Positions 0 to 4 here match both the when branches in fromJson and the mask bits 1, 2, 4, 8
     * and 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "revisionId",
            "body", "createdAt", "author")

    /**
     * This one String adapter is shared by all four string fields, not just id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableAuthorAdapter: JsonAdapter<Author?> = moshi.adapter(
        Author::class.java,
        emptySet(),
        "author"
    )

    @Volatile
    private var constructorRef: Constructor<Comment>? = null

    override fun toString(): String = StringBuilder(29)
        .append("GeneratedJsonAdapter(")
        .append("Comment")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): Comment? {
        var id: String? = null
        var revisionId: String? = null
        var body: String? = null
        var createdAt: String? = null
        var author: Author? = null
        // Bit n stays set while the field at position n is unread. A set bit later tells the
        // constructor to use that parameter's default.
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
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    revisionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    author = nullableAuthorAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // -32 has bits 0 to 4 cleared, so every key was present. For example, a JSON object with
        // only id and body leaves -1 & ~1 & ~4 = -6, so revisionId, createdAt and author go down
        // the reflective path.
        if (mask0 == -32) {
            return Comment(
                id = id,
                revisionId = revisionId,
                body = body,
                createdAt = createdAt,
                author = author
            )
        }
        val localConstructor: Constructor<Comment> = this.constructorRef ?: Comment::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Author::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // The constructor ignores the values passed for parameters whose bits are still set and
        // uses their defaults instead. The final null fills the marker parameter that identifies
        // this constructor.
        return localConstructor.newInstance(
            id,
            revisionId,
            body,
            createdAt,
            author,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, comment: Comment?) {
        if (comment == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, comment.id)
        writer.name("revisionId")
        nullableStringAdapter.toJson(writer, comment.revisionId)
        writer.name("body")
        nullableStringAdapter.toJson(writer, comment.body)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, comment.createdAt)
        writer.name("author")
        nullableAuthorAdapter.toJson(writer, comment.author)
        writer.endObject()
    }
}
