/*
 * Parcelable routes into the games destination: the home screen, or a game's details reached
 * either from home or standalone, each keyed by an Id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface MCDPGGamesDestinationRoute : Parcelable {
    @Parcelize
    object Home : MCDPGGamesDestinationRoute

    /**
     * Both subclasses carry the same Id, so they differ only by type, telling which entry point
     * opened the details.
     */
    sealed class Details(open val id: Id) : MCDPGGamesDestinationRoute {

        @Parcelize
        data class FromHome(override val id: Id) : Details(id)

        @Parcelize
        data class Standalone(override val id: Id) : Details(id)

        /**
         * Only gameId is required; variantId and publication default to null when absent.
         */
        @Parcelize
        data class Id(
            val gameId: String,
            val variantId: String? = null,
            val publication: Publication? = null,
        ) : Parcelable {
            @Parcelize
            data class Publication(
                val publicationId: String,
                val startParams: Map<String, String>,
            ) : Parcelable
        }
    }
}
