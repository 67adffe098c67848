/*
 * Converts Game to and from a JSON object with nine keys, using one delegate adapter per value
 * type from the supplied Moshi. A single String adapter serves subtitle, title, type and
 * description. fromJson reads keys in any order and clears one mask bit per key seen. When all
 * nine keys were present it calls Game's constructor directly; otherwise it calls the cached
 * defaults constructor with the mask, so absent keys get their defaults. toJson always names all
 * nine keys in declaration order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class GameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Game>() {
    /**
     * The position in this list is the index that selectName returns, and it must match both the
     * when branches and the mask bit, bit n for index n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("subtitle", "thumbnail_img", "poster_img", "title", "type", "genre",
            "id", "description", "social_data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subtitle")

    private val nullableThumbnailImgAdapter: JsonAdapter<ThumbnailImg?> =
        moshi.adapter(ThumbnailImg::class.java, emptySet(), "thumbnailImg")

    private val nullablePosterImgAdapter: JsonAdapter<PosterImg?> =
        moshi.adapter(PosterImg::class.java, emptySet(), "posterImg")

    private val nullableGenreAdapter: JsonAdapter<Genre?> =
        moshi.adapter(Genre::class.java, emptySet(), "genre")

    /**
     * The boxed Integer type lets a JSON null be read into the nullable id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableSocialDataAdapter: JsonAdapter<SocialData?> =
        moshi.adapter(SocialData::class.java, emptySet(), "socialData")

    /**
     * Stores the defaults constructor after the first lookup so reflection normally runs once per
     * adapter; the volatile write makes the stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Game>? = null

    override fun fromJson(reader: JsonReader): Game {
        var subtitle: String? = null
        var thumbnailImg: ThumbnailImg? = null
        var posterImg: PosterImg? = null
        var title: String? = null
        var type: String? = null
        var genre: Genre? = null
        var id: Int? = null
        var description: String? = null
        var socialData: SocialData? = null

        // A set bit marks a constructor parameter that falls back to its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names return -1 and are skipped along with their value; a repeated key
            // overwrites the earlier local and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    thumbnailImg = nullableThumbnailImgAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    posterImg = nullablePosterImgAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    genre = nullableGenreAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    socialData = nullableSocialDataAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, which happens only when every key appeared.
        // Example: a body with just "title" and "id" clears 0x8 and 0x40, leaving mask at -73, so
        // the else branch runs.
        return if (mask == -512) {
            Game(
                subtitle = subtitle,
                thumbnailImg = thumbnailImg,
                posterImg = posterImg,
                title = title,
                type = type,
                genre = genre,
                id = id,
                description = description,
                socialData = socialData
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Game> = this.constructorRef ?:
            Game::class.java.getDeclaredConstructor(String::class.java,
            ThumbnailImg::class.java, PosterImg::class.java,
            String::class.java, String::class.java, Genre::class.java,
            Int::class.javaObjectType, String::class.java, SocialData::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                   this.constructorRef = it
               }
            // The trailing null fills the marker parameter; each set mask bit makes the
            // constructor use that property's default instead of the value passed.
            localConstructor.newInstance(subtitle, thumbnailImg, posterImg,
                title, type, genre, id, description, socialData, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, game: Game?) {
        if (game == null) {
            // A null Game is rejected; wrap the adapter with nullSafe() to write nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still go through their delegate, which writes a JSON null; under Moshi's
        // default setting, with serializeNulls off, the writer then omits that name.
        writer.beginObject()
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, game.subtitle)

        writer.name("thumbnail_img")
        nullableThumbnailImgAdapter.toJson(writer, game.thumbnailImg)

        writer.name("poster_img")
        nullablePosterImgAdapter.toJson(writer, game.posterImg)

        writer.name("title")
        nullableStringAdapter.toJson(writer, game.title)

        writer.name("type")
        nullableStringAdapter.toJson(writer, game.type)

        writer.name("genre")
        nullableGenreAdapter.toJson(writer, game.genre)

        writer.name("id")
        nullableIntAdapter.toJson(writer, game.id)

        writer.name("description")
        nullableStringAdapter.toJson(writer, game.description)

        writer.name("social_data")
        nullableSocialDataAdapter.toJson(writer, game.socialData)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Game)"
}
