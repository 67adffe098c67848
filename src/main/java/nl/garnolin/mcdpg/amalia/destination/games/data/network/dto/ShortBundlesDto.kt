package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

/**
 * Model containing a list of (short) bundle descriptions.
 *
 * @see ShortBundleDto
 */
@Serializable
data class ShortBundlesDto(
    val bundles: List<ShortBundleDto>
)
