/*
 * Supplies the fixed share feature value for the video overlay registry.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlayFeature

internal object VideoShareFeatureProvider : () -> AmaliaVideoOverlayFeature {
    override fun invoke() = AmaliaVideoOverlayFeature.Share
}
