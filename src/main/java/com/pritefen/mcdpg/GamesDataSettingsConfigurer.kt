/*
 * Copies two flags fixed at construction onto the games data settings builder; MCDPGSetup passes
 * its games feedback flag and its push notifications flag, in that order.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings

internal class GamesDataSettingsConfigurer(
    private val feedbackRequestEnabled: Boolean,
    private val pushNotificationSubscriptionEnabled: Boolean,
) : (AmaliaDestinationGamesDataSettings.Builder) -> Unit {

    override fun invoke(builder: AmaliaDestinationGamesDataSettings.Builder) {
        builder.isFeedbackRequestEnabled = feedbackRequestEnabled
        builder.isPushNotificationSubscriptionEnabled = pushNotificationSubscriptionEnabled
    }
}
