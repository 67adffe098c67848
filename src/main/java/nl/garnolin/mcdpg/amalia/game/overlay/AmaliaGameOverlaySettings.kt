/*
 * Holds the overlay module's settings, which carry only theme data. The DSL builder starts from a
 * default theme that the caller may replace before build copies it into the settings object.
 */
package nl.garnolin.mcdpg.amalia.game.overlay

import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

data class AmaliaGameOverlaySettings(
    val themeData: MCDPGGameOverlayThemeData,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        var themeData = MCDPGGameOverlayThemeData()

        fun build(): AmaliaGameOverlaySettings {
            return AmaliaGameOverlaySettings(
                themeData = themeData,
            )
        }
    }
}
