/*
 * Builds RecentlyPlayedOptions by mapping each option DTO through
 * RecentlyPlayedOptionItemConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.RecentlyPlayedOptionsDto
import kotlinx.collections.immutable.toImmutableList

class RecentlyPlayedOptionsConverter(
    private val itemConverter: RecentlyPlayedOptionItemConverter,
) {

    /**
     * Option order is preserved. The result is an immutable list, so callers cannot change it
     * after conversion.
     */
    fun from(dto: RecentlyPlayedOptionsDto) = RecentlyPlayedOptions(
        options = dto.options.map(itemConverter::from).toImmutableList(),
    )
}
