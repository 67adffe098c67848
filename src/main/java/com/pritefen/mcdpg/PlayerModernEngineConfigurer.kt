/*
 * Leaves the modern player engine settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.modern.engine.AmaliaPlayerModernEngineSettings

internal object PlayerModernEngineConfigurer : (AmaliaPlayerModernEngineSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaPlayerModernEngineSettings.Builder) {}
}
