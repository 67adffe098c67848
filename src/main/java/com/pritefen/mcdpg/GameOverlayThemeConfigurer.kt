/*
 * Gives the game overlay a theme built from three colour resources, passed positionally: the
 * legacy player toolbar colour followed by white twice. Swapping the arguments changes which
 * colour goes into which slot of Colors.
 */
package com.pritefen.mcdpg

import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlaySettings
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData

internal object GameOverlayThemeConfigurer : (AmaliaGameOverlaySettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaGameOverlaySettings.Builder) {
        builder.themeData =
            MCDPGGameOverlayThemeData(
                MCDPGGameOverlayThemeData.Colors(
                    R.color.games_legacy_player_toolbar_color,
                    R.color.white,
                    R.color.white,
                )
            )
    }
}
