/*
 * Passes the nullable feedback launcher to the games settings builder; MCDPGSetup gives it the
 * same instance the player module gets.
 */
package com.pritefen.mcdpg

import app.games.destination.GamesFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings

internal class GamesSettingsConfigurer(private val feedbackLauncher: GamesFeedbackLauncher?) : (AmaliaDestinationGamesSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaDestinationGamesSettings.Builder) {
        builder.feedbackLauncher = feedbackLauncher
    }
}
