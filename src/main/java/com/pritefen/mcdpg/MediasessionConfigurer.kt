/*
 * Leaves the legacy media session settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerLegacyMediasessionSettings

internal object MediasessionConfigurer : (AmaliaPlayerLegacyMediasessionSettings.Builder) -> Unit {

    override fun invoke(builder: AmaliaPlayerLegacyMediasessionSettings.Builder) {}
}
