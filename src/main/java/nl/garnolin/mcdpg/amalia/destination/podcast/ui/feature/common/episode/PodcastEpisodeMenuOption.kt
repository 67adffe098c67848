/*
 * Pairs a menu label's string key with the action run when it is chosen.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey

public data class PodcastEpisodeMenuOption(
    val key: StringKey,
    val onClick: () -> Unit,
)
