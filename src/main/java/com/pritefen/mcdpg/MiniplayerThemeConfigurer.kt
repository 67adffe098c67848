/*
 * Sets the miniplayer theme from one boolean value, two equal 5f dimensions and six colour
 * resources. Of those colours, four are white, one is white_20 and one is black. Every argument is
 * positional, so each value's meaning follows the constructor order of its theme class. Reordering
 * the arguments therefore moves a colour or dimension to a different part of the miniplayer.
 */
package com.pritefen.mcdpg

import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiSettings
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerValues

internal object MiniplayerThemeConfigurer : (AmaliaMiniplayerUiSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaMiniplayerUiSettings.Builder) {
        builder.themeData =
            MCDPGMiniplayerThemeData(
                MCDPGMiniplayerValues(true),
                MCDPGMiniplayerDimens(
                    5f,
                    5f,
                ),
                MCDPGMiniplayerColors(
                    R.color.white,
                    R.color.white_20,
                    R.color.black,
                    R.color.white,
                    R.color.white,
                    R.color.white,
                )
            )
    }
}
