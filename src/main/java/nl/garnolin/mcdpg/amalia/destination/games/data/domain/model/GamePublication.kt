/*
 * Describes one game publication as immutable data: its identifiers, title, URL, icon, JSON start
 * parameters, orientation, share URL and feature flags, with ad-tag and tracking values grouped in
 * nested classes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.serialization.json.JsonObject

data class GamePublication(
    val publicationId: String,
    val gameVariantId: String,
    val gameId: String,
    val title: String,
    val url: String,
    val icon: GameIcon,
    val startParams: JsonObject,
    val orientation: Orientation,
    val isLegacyCompletedSuccessEnabled: Boolean,
    val shareUrl: String,
    val isProgressStateSupported: Boolean,
    val isPrerollAdsEnabled: Boolean,
    val adtagVariables: AdtagVariables,
    val trackingVariables: TrackingVariables
) {
    enum class Orientation {
        Portrait,
        Landscape
    }

    data class AdtagVariables(
        val gamePublisher: String
    )

    /**
     * Holds the same three identifiers as the outer publication, grouped together as one separate
     * value.
     */
    data class TrackingVariables(
        val gameId: String,
        val gameVariantId: String,
        val gamePublicationId: String
    )
}
