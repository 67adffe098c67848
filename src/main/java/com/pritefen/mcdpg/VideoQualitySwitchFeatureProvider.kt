/*
 * Supplies the video quality switch feature value for the player common registry.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonFeature

internal object VideoQualitySwitchFeatureProvider : () -> AmaliaPlayerCommonFeature {
    override fun invoke() = AmaliaPlayerCommonFeature.VideoQualitySwitch
}
