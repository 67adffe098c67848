/*
 * Converts GameResponse to and from a JSON object whose only key is "game", passing the nested
 * value to the Game adapter that the supplied Moshi resolves. fromJson clears mask bit 0 when the
 * key appears; otherwise it builds the object through the cached defaults constructor. toJson
 * writes the single key.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class GameResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GameResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("game")

    private val nullableGameAdapter: JsonAdapter<Game?> =
        moshi.adapter(Game::class.java, emptySet(), "game")

    @Volatile
    private var constructorRef: Constructor<GameResponse>? = null

    override fun fromJson(reader: JsonReader): GameResponse {
        var game: Game? = null

        // A set bit marks a constructor parameter that falls back to its default value
        var mask = -1
        reader.beginObject()
        // Other keys are skipped together with their values, so extra response fields do not stop
        // parsing; if "game" repeats, the last value is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    game = nullableGameAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, which means "game" was present, even when its value was an
        // explicit JSON null.
        return if (mask == -2) {
            GameResponse(
                game = game
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GameResponse> = this.constructorRef ?:
            GameResponse::class.java.getDeclaredConstructor(Game::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Here mask is still -1, so the defaults constructor supplies the default for game;
            // the null fills the marker argument.
            localConstructor.newInstance(game, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, response: GameResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game")
        nullableGameAdapter.toJson(writer, response.game)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameResponse)"
}
