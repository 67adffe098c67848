/*
 * Carries the miniplayer theme for the module; the DSL Builder lets a block replace the theme, and
 * build copies the current value into new settings.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui

import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaMiniplayerUiSettings(
    val themeData: MCDPGMiniplayerThemeData,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        /**
         * Kept when the builder block never assigns a theme.
         */
        var themeData: MCDPGMiniplayerThemeData = MCDPGMiniplayerThemeData()

        fun build() = AmaliaMiniplayerUiSettings(
            themeData = themeData,
        )
    }
}
