/*
 * Maps a recently played option DTO to its domain item. The id and title are copied, and the icon
 * is handed to GameIconConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.RecentlyPlayedOptionItemDto

class RecentlyPlayedOptionItemConverter(
    private val gameIconConverter: GameIconConverter,
) {

    /**
     * RecentlyPlayedOptionsConverter calls this once for each option, so the icon is converted per
     * item.
     */
    fun from(dto: RecentlyPlayedOptionItemDto) = RecentlyPlayedOptionItem(
        gameId = dto.gameId,
        title = dto.title,
        icon = gameIconConverter.from(dto.icon),
    )
}
