/*
 * Converts one list entry DTO into a GameListItem, copying id, title and subtitle and delegating
 * the icon to GameIconConverter; the list and bundle converters reach their items through it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameListItemDto

class GameListItemConverter(
    private val gameIconConverter: GameIconConverter,
) {
    fun from(gameListItemDto: GameListItemDto): GameListItem = GameListItem(
        gameId = gameListItemDto.gameId,
        title = gameListItemDto.title,
        subtitle = gameListItemDto.subtitle,
        icon = gameIconConverter.from(gameListItemDto.icon),
    )
}
