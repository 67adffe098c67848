/*
 * Leaves the legacy player engine settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineSettings

internal object PlayerLegacyEngineConfigurer : (AmaliaPlayerLegacyEngineSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPlayerLegacyEngineSettings.Builder) {}
}
