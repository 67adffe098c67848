/*
 * Leaves the player compat settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatSettings

internal object PlayerCompatConfigurer : (AmaliaPlayerCompatSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPlayerCompatSettings.Builder) {}
}
