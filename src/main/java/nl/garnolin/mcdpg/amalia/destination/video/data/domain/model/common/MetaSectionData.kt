/*
 * Groups a title, publication date and description with lists of link bars and tags, held as
 * ImmutableList so they cannot be changed through this object.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

import kotlinx.collections.immutable.ImmutableList

public data class MetaSectionData(
    val title: String,
    val publicationDate: String,
    val description: String,
    val linkBars: ImmutableList<LinkBarData>,
    val tags: ImmutableList<TagData>,
) : ComponentData
