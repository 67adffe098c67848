/*
 * Describes one game record decoded from JSON with kotlinx.serialization, with nested classes for
 * the genre, thumbnail, share data and end screen objects. SerialName maps JSON keys to different
 * Kotlin property names. Properties with defaults may be missing from the JSON, and the enums then
 * fall back to Unknown.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class GameDto(
    val id: String,
    @SerialName("start_params") val startParams: JsonObject,
    @SerialName("uri") val url: String,
    val title: String,
    val genre: Genre,
    val origin: String,
    @SerialName("display_ad") val displayAd: Boolean,
    @SerialName("thumbnail_img") val thumbnailImage: Thumbnail,
    @SerialName("landscape") val isLandscape: Boolean = false,
    @SerialName("social_data") val socialData: SocialData,
    val type: Type = Type.Unknown,
    @SerialName("game_status") val status: Status = Status.Unknown,
    @SerialName("end_screen") val endScreen: EndScreen? = null,
) {
    @Serializable
    data class Genre(
        val id: String,
        @SerialName("identifier") val name: String,
        @SerialName("key") val slug: String,
    )

    @Serializable
    data class Thumbnail(
        @SerialName("base_url") val baseUrl: String,
        val src: String,
    )

    @Serializable
    data class SocialData(
        val title: String,
        @SerialName("path") val url: String,
    )

    @Serializable
    enum class Type {
        @SerialName("app") App,
        @SerialName("game") Game,
        @SerialName("puzzle") Puzzle,
        @SerialName("quiz") Quiz,
        @Suppress("EnumEntryName") Unknown,
    }

    @Serializable
    enum class Status {
        @SerialName("published") Published,
        @SerialName("unpublished") Unpublished,
        @SerialName("expired") Expired,
        @Suppress("EnumEntryName") Unknown,
    }

    /**
     * Sealed and polymorphic: the JSON discriminator value picks the subclass, and
     * "congratulations" selects Congratulations.
     */
    @Serializable
    sealed interface EndScreen {
        @Serializable
        @SerialName("congratulations")
        data class Congratulations(
            val title: String,
            val message: String,
            val image: Image,
        ) : EndScreen {
            @Serializable
            data class Image(
                val src: String,
            )
        }
    }
}
