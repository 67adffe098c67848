package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiFeature

/**
 * Supplies the Bookmark feature to the podcast UI feature registry.
 */
internal object BookmarkFeatureProvider : () -> AmaliaPodcastUiFeature {
    override fun invoke() = AmaliaPodcastUiFeature.Bookmark
}
