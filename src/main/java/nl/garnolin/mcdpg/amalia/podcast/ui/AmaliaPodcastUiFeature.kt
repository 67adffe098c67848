package nl.garnolin.mcdpg.amalia.podcast.ui

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Features that can be enabled for the podcast UI module. Off unless listed in a
 * Builder.features { } block.
 */
enum class AmaliaPodcastUiFeature : AmaliaModuleFeature {
    /**
     * Shows the bookmark ("listen later") button on podcast embeds.
     */
    Bookmark,
}
