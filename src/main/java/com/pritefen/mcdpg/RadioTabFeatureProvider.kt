/*
 * Shared, stateless provider whose every call returns the car UI radio tab feature.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiFeature

internal class RadioTabFeatureProvider private constructor() : () -> AmaliaCarUiFeature {

    companion object {
        val instance = RadioTabFeatureProvider()
    }

    override fun invoke(): AmaliaCarUiFeature {
        return AmaliaCarUiFeature.RadioTab
    }
}
