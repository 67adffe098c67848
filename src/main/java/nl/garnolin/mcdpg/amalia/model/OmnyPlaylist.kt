package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Omny playlist
 */
@Serializable
class OmnyPlaylist(
    val organisationId: String,
    val playlistId: String
)
