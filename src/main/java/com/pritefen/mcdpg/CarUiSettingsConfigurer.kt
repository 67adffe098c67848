/*
 * Configures car UI settings by passing the shared CarUiFeaturesConfigurer to the builder's
 * features, which registers the radio tab.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiSettings

internal class CarUiSettingsConfigurer private constructor() : (AmaliaCarUiSettings.Builder) -> Unit {

    companion object {
        val instance = CarUiSettingsConfigurer()
    }

    override fun invoke(builder: AmaliaCarUiSettings.Builder) {
        builder.features(CarUiFeaturesConfigurer.instance)
    }
}
