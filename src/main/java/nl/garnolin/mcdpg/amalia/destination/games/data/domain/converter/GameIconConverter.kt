/*
 * Copies an icon DTO's src and alt into a domain GameIcon; the details, list item and publication
 * converters route icons through it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameIconDto

class GameIconConverter {
    fun from(dto: GameIconDto): GameIcon = dto.toDomain()

    private fun GameIconDto.toDomain(): GameIcon = GameIcon(
        src = src,
        alt = alt,
    )
}
