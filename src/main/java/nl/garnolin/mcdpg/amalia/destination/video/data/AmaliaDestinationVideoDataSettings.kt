/*
 * Holds the page sizes and the login check for the video data layer, built through a DSL Builder.
 * Each page size defaults to 15 when the caller's block leaves it unset.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

data class AmaliaDestinationVideoDataSettings(
    internal val showEpisodePageSize: Int,
    internal val playlistEpisodePageSize: Int,
    internal val segmentEpisodePageSize: Int,
    internal val keywordEpisodePageSize: Int,
    internal val isUserLoggedIn: () -> Boolean
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {

        var showEpisodePageSize: Int = DEFAULT_PAGE_SIZE
        var playlistEpisodePageSize: Int = DEFAULT_PAGE_SIZE
        var segmentEpisodePageSize: Int = DEFAULT_PAGE_SIZE
        var keywordEpisodePageSize: Int = DEFAULT_PAGE_SIZE

        /**
         * Defaults to always reporting logged out. As a function rather than a Boolean, it can be
         * asked again on each use and return the current state.
         */
        var isUserLoggedIn: () -> Boolean = { false }

        /**
         * Copies the Builder's values at the time of the call, so changes made to the Builder
         * afterwards do not affect settings that were already built.
         */
        fun build(): AmaliaDestinationVideoDataSettings {
            return AmaliaDestinationVideoDataSettings(
                showEpisodePageSize = showEpisodePageSize,
                playlistEpisodePageSize = playlistEpisodePageSize,
                segmentEpisodePageSize = segmentEpisodePageSize,
                keywordEpisodePageSize = keywordEpisodePageSize,
                isUserLoggedIn = isUserLoggedIn
            )
        }
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 15
    }
}
