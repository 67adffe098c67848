/*
 * Leaves the game player builder unchanged; the link router is passed in setup.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerSettings

internal object GamePlayerConfigurer : (AmaliaGamePlayerSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaGamePlayerSettings.Builder) {}
}
