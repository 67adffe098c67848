/*
 * Leaves the podcast bookmark settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkSettings

internal object PodcastBookmarkConfigurer : (AmaliaPodcastBookmarkSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPodcastBookmarkSettings.Builder) {}
}
