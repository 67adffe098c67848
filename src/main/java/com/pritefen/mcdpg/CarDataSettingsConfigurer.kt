/*
 * Supplies one shared configurer for the car data settings builder; its invoke sets nothing,
 * leaving every builder value as given.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.car.data.AmaliaCarDataSettings

internal class CarDataSettingsConfigurer private constructor() : (AmaliaCarDataSettings.Builder) -> Unit {

    companion object {
        val instance = CarDataSettingsConfigurer()
    }

    override fun invoke(builder: AmaliaCarDataSettings.Builder) {
    }
}
