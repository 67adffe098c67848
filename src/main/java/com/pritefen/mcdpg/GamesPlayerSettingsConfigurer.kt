/*
 * Passes a games feedback launcher, possibly null, to the games player settings builder;
 * MCDPGSetup passes null whenever games feedback is disabled.
 */
package com.pritefen.mcdpg

import app.games.destination.GamesFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerSettings

internal class GamesPlayerSettingsConfigurer(private val feedbackLauncher: GamesFeedbackLauncher?) : (AmaliaDestinationGamesPlayerSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaDestinationGamesPlayerSettings.Builder) {
        builder.feedbackLauncher = feedbackLauncher
    }
}
