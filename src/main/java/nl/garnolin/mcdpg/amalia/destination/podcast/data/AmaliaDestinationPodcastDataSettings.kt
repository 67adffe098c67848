/*
 * Holds the podcast data module's settings: a DSL Builder keeps a mutable page size, which
 * defaults to 15, and build() copies it into an immutable data class.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

public data class AmaliaDestinationPodcastDataSettings internal constructor(
    val podcastEpisodePageSize: Int
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder {
        public var podcastEpisodePageSize: Int = DEFAULT_PODCAST_EPISODE_PAGE_SIZE

        /**
         * The value is passed through as set, with no range check, so zero or negative sizes reach
         * the settings unchanged.
         */
        fun build(): AmaliaDestinationPodcastDataSettings {
            return AmaliaDestinationPodcastDataSettings(
                podcastEpisodePageSize
            )
        }
    }

    companion object {
        private const val DEFAULT_PODCAST_EPISODE_PAGE_SIZE = 15
    }
}
