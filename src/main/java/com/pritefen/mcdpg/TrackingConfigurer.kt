/*
 * Leaves the tracking settings builder unchanged, so the module keeps its defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingSettings

internal object TrackingConfigurer : (AmaliaTrackingSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaTrackingSettings.Builder) {}
}
