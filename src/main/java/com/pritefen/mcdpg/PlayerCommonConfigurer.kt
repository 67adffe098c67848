/*
 * Hands the player common builder's feature registry to PlayerCommonFeaturesConfigurer, which
 * registers subtitles and quality switching.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonSettings

internal object PlayerCommonConfigurer : (AmaliaPlayerCommonSettings.Builder) -> Unit {

    override fun invoke(builder: AmaliaPlayerCommonSettings.Builder) {
        with(builder) {
            features(PlayerCommonFeaturesConfigurer)
        }
    }
}
