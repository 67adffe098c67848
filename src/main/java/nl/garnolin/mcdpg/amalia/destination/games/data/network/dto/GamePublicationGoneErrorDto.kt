/*
 * Serializable error body that nests one dialog with title, message and cta text.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class GamePublicationGoneErrorDto(
    val dialog: DialogData,
) {

    /**
     * No field has a default, so decoding fails if any of the three strings is missing.
     */
    @Serializable
    data class DialogData(
        val title: String,
        val message: String,
        val cta: String,
    )
}
