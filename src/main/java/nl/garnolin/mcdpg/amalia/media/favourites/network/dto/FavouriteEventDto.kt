/*
 * Models a serializable show favourite or unfavourite event. The companion factories pair a fixed
 * type string with getIsoTimestamp() and the show id, nested as event.payload.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.util.kotlin.time.getIsoTimestamp

@Serializable
data class FavouriteEventDto(
    val event: Event
) {
    companion object {
        /**
         * Private, so outside callers reach these type values only through the two factories
         * below.
         */
        private const val TYPE_FAVOURITE = "show_favourited"
        private const val TYPE_UNFAVOURITE = "show_unfavourited"

        fun favourite(showId: String) = FavouriteEventDto(
            Event(TYPE_FAVOURITE, getIsoTimestamp(), Payload(showId = showId))
        )

        fun unfavourite(showId: String) = FavouriteEventDto(
            Event(TYPE_UNFAVOURITE, getIsoTimestamp(), Payload(showId = showId))
        )
    }

    @Serializable
    data class Event(
        val type: String,
        val timestamp: String,
        val payload: Payload
    )

    @Serializable
    data class Payload(
        @SerialName("show_id")
        val showId: String
    )
}
