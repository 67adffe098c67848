/*
 * Holds the games destination's configuration. The Builder takes the themes as a required argument
 * and leaves the optional feedback launcher to the caller's lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

public class AmaliaDestinationGamesSettings(
    internal val themes: MCDPGGamesDestinationThemes,
    internal val feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher?,
) : AmaliaModuleSettings {
    @AmaliaModuleDsl
    public class Builder(private val themes: MCDPGGamesDestinationThemes) {
        /**
         * Stays null unless the settings lambda assigns it, and the settings then carry no
         * launcher.
         */
        public var feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher? = null
        /**
         * Copies the current builder values, so assignments made after this call do not reach the
         * returned settings.
         */
        public fun build(): AmaliaDestinationGamesSettings = AmaliaDestinationGamesSettings(
            themes,
            feedbackLauncher,
        )
    }
}
