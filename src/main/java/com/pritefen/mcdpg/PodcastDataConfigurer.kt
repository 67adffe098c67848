/*
 * Returns Unit without touching the podcast data builder, so module defaults apply.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataSettings

internal object PodcastDataConfigurer : (AmaliaPodcastDataSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPodcastDataSettings.Builder) = Unit
}
