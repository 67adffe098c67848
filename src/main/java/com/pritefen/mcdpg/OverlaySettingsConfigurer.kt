/*
 * Hands the video overlay builder's feature registry to OverlayFeaturesConfigurer, which registers
 * the share feature.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlaySettings

internal object OverlaySettingsConfigurer : (AmaliaVideoOverlaySettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaVideoOverlaySettings.Builder) {
        with(builder) {
            features(OverlayFeaturesConfigurer)
        }
    }
}
