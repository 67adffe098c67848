/*
 * Joins a game's ids, its information and variants, and whether push notifications are supported.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameDetails(
    val gameId: String,
    val gameUrn: String,
    val info: GameInformation,
    val variants: GameVariants,
    val isPushNotificationSupported: Boolean,
)
