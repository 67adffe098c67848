/*
 * Parcelable targets a navigation step can point at: home, a bundle by its id, or a game's
 * details.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface NavigationDestination : Parcelable {
    @Parcelize
    object Home : NavigationDestination

    @Parcelize
    data class Bundle(val bundleId: String) : NavigationDestination

    @Parcelize
    data class Details(
        val gameId: String,
        val variant: Variant,
    ) : NavigationDestination {
        /**
         * The variant is always explicit: Default carries no id, while Custom names one.
         */
        sealed interface Variant : Parcelable {
            @Parcelize
            object Default : Variant

            @Parcelize
            data class Custom(val variantId: String) : Variant
        }
    }
}
