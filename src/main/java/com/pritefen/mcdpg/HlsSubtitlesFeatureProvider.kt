/*
 * Supplies the HLS subtitles feature value for the player common registry.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonFeature

internal object HlsSubtitlesFeatureProvider : () -> AmaliaPlayerCommonFeature {
    override fun invoke() = AmaliaPlayerCommonFeature.HlsSubtitles
}
