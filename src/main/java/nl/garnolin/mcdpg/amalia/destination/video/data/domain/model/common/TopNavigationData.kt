package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

import kotlinx.collections.immutable.ImmutableList

/**
 * UI data model for component top navigation items.
 *
 * @property topNavigationItems list of tag items to show
 */
data class TopNavigationData(
    val topNavigationItems: ImmutableList<TagData>,
) : ComponentData
