/*
 * Defines the settings for the games player destination and a DSL builder for them. The builder
 * starts with the given themes data and no feedback launcher, and the caller's lambda may reassign
 * either. build copies the current values into a new immutable settings object.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

public data class AmaliaDestinationGamesPlayerSettings(
    internal val themeData: MCDPGGameDestinationPlayerThemesData,
    internal val feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher?,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder(themesData: MCDPGGameDestinationPlayerThemesData) {
        var themesData: MCDPGGameDestinationPlayerThemesData = themesData
        /**
         * Stays null unless the builder lambda assigns a launcher, and build passes null through
         * as is.
         */
        var feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher? = null

        fun build(): AmaliaDestinationGamesPlayerSettings {
            return AmaliaDestinationGamesPlayerSettings(themesData, feedbackLauncher)
        }
    }

}
