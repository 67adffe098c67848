/*
 * Converts FunPromotionBlockTeaser to and from a JSON object with the keys "url" and "gameList",
 * handing each value to a delegate adapter taken from the supplied Moshi. fromJson reads keys in
 * any order into locals and records in a bitmask whether "url" was seen. It then builds the object
 * either through the primary constructor or through a reflectively found defaults constructor
 * cached in constructorRef. toJson writes both keys in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.zenvafen.core.model.data.Puzzle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class FunPromotionBlockTeaserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FunPromotionBlockTeaser>() {
    /**
     * selectName returns the position in this list, so 0 is "url" and 1 is "gameList"; reordering
     * the names means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "gameList")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * This adapter reads and writes the value stored under the JSON key "gameList".
     */
    private val nullableListOfPuzzleAdapter: JsonAdapter<List<Puzzle>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Puzzle::class.java),
        emptySet(), "puzzles")

    /**
     * The first use that needs it fills this cache; concurrent first calls may each do the lookup
     * before one of them stores the result.
     */
    @Volatile
    private var constructorRef: Constructor<FunPromotionBlockTeaser>? = null

    override fun fromJson(reader: JsonReader): FunPromotionBlockTeaser {
        var url: String? = null
        var puzzles: List<Puzzle>? = null

        // A set bit marks a constructor parameter that falls back to its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names yield -1 and are skipped together with their value; a repeated key
            // overwrites the earlier local.
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> puzzles = nullableListOfPuzzleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask is -2 only when "url" was read, which clears bit 0 of -1; in that case the primary
        // constructor is called directly.
        return if (mask == -2) {
            FunPromotionBlockTeaser(
                url = url,
                puzzles = puzzles
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FunPromotionBlockTeaser> = this.constructorRef ?:
            FunPromotionBlockTeaser::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask tells the defaults constructor to substitute the declared default for each
            // parameter whose bit is still set; the trailing null fills the marker parameter.
            localConstructor.newInstance(url, puzzles, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, teaser: FunPromotionBlockTeaser?) {
        if (teaser == null) {
            // A null teaser is rejected here; callers that must write nulls wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, teaser.url)

        writer.name("gameList")
        nullableListOfPuzzleAdapter.toJson(writer, teaser.puzzles)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FunPromotionBlockTeaser)"
}
