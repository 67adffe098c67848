/*
 * Supplies one shared configurer for the common destination data settings builder; its invoke sets
 * nothing, so builder values stay as given.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.destination.common.data.AmaliaDestinationCommonDataSettings

internal class CommonDataSettingsConfigurer private constructor() : (AmaliaDestinationCommonDataSettings.Builder) -> Unit {

    companion object {
        val instance = CommonDataSettingsConfigurer()
    }

    override fun invoke(builder: AmaliaDestinationCommonDataSettings.Builder) {
    }
}
