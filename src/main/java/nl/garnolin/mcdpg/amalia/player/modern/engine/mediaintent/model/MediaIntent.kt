/*
 * Models which media the player is asked to load as a closed set of immutable variants. Every
 * variant carries its own identifiers plus the shared control and playback options, so callers can
 * read those options without knowing the variant and can match exhaustively.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model

import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

/**
 * Types of media that can be loaded by the player.
 */
sealed interface MediaIntent {
    val controlOptions: ControlOptions
    val playbackOptions: PlaybackOptions

    data class Omny(
        val clipId: String,
        val organisationId: String,
        override val controlOptions: ControlOptions,
        override val playbackOptions: PlaybackOptions
    ) : MediaIntent

    data class MyChannelsPodcast(
        val id: String,
        override val controlOptions: ControlOptions,
        override val playbackOptions: PlaybackOptions
    ) : MediaIntent

    data class MyChannelsVideo(
        val embedType: EmbedType,
        val mcId: String,
        override val controlOptions: ControlOptions,
        override val playbackOptions: PlaybackOptions
    ) : MediaIntent {

        /**
         * Each constant is paired with a fixed lowercase, hyphenated string in value, so code that
         * needs the string form should read value rather than the constant's name.
         */
        enum class EmbedType(val value: String) {
            Video("video"),
            FoxSportsVideo("fox-sports-video");
        }
    }

    /**
     * Unlike the other variants, Url holds no identifier field of its own, only the shared
     * options.
     */
    data class Url(
        override val controlOptions: ControlOptions,
        override val playbackOptions: PlaybackOptions
    ) : MediaIntent
}
