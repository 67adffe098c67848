/*
 * Leaves the legacy media source settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceSettings

internal object MediasourceConfigurer : (AmaliaPlayerLegacyMediasourceSettings.Builder) -> Unit {

    override fun invoke(builder: AmaliaPlayerLegacyMediasourceSettings.Builder) {}
}
