package nl.garnolin.mcdpg.amalia.game.data.domain.model

import kotlinx.serialization.json.JsonObject

/**
 * Represents a game object from the backend.
 */
public data class AmaliaGame(
    val id: String,
    val title: String,
    val genre: String,
    val descriptionUrl: String,
    val origin: String,
    val startParams: JsonObject,
    val url: String,
    val isAdsEnabled: Boolean,
    val socialData: SocialData,
    val type: Type,
    val status: Status,
    val thumbnailUrl: String,
    val isLandscape: Boolean,
    val completedSuccess: CompletedSuccess?
) {
    /**
     * The type of the game.
     *
     * @property value as sent by the backend.
     */
    public enum class Type(public val value: String) {
        /**
         * A game app.
         */
        App("app"),

        /**
         * A generic type of game.
         */
        Game("game"),

        /**
         * A puzzle type of game.
         */
        Puzzle("puzzle"),

        /**
         * A quiz type of game.
         */
        Quiz("quiz"),
    }

    /**
     * The status of a game.
     */
    public enum class Status {
        /**
         * Game is live and able to be played.
         */
        Published,

        /**
         * Game is **NOT** live and **NOT** able to be played.
         */
        Unpublished,

        /**
         * Game is expired and **NOT** able to be played.
         */
        Expired,
    }

    /**
     * Contains information to share match or game results on social media.
     */
    public data class SocialData(
        val title: String,
        val url: String,
    )

    /**
     * The success screen that can be shown when the game is completed.
     */
    public data class CompletedSuccess(
        val title: String,
        val subtitle: String,
        val iconImageUrl: String,
    )
}
