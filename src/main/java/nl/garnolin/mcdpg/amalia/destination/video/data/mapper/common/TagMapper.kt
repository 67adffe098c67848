/*
 * Turns a Tag into TagData: the icon is taken as is, a missing title becomes empty text, and the
 * link is resolved by NavLinkMapper.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Tag
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData

class TagMapper(
    private val navLinkMapper: NavLinkMapper,
) {

    fun mapToTagData(tag: Tag) = TagData(
        iconName = tag.icon,
        text = tag.title.orEmpty(),
        link = navLinkMapper.mapToDomain(tag.link),
    )
}
