/*
 * Registers the radio tab as the only car UI feature, through one shared instance that
 * CarUiSettingsConfigurer hands to the feature registry builder.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiFeature
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry

internal class CarUiFeaturesConfigurer private constructor() :
    (AmaliaModuleFeatureRegistry.Builder<AmaliaCarUiFeature>) -> Unit {

    companion object {
        val instance = CarUiFeaturesConfigurer()
    }

    override fun invoke(builder: AmaliaModuleFeatureRegistry.Builder<AmaliaCarUiFeature>) {
        builder.feature(RadioTabFeatureProvider.instance)
    }
}
