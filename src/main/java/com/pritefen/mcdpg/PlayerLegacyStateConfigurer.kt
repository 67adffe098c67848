/*
 * Leaves the legacy player state settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateSettings

internal object PlayerLegacyStateConfigurer : (AmaliaPlayerLegacyStateSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPlayerLegacyStateSettings.Builder) {}
}
