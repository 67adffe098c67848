/*
 * Sets the common destination spacing provider, built from the context's resources, each time the
 * builder is configured.
 */
package com.pritefen.mcdpg

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings

internal class CommonUiSettingsConfigurer(private val context: Context) : (AmaliaDestinationCommonUiSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaDestinationCommonUiSettings.Builder) {
        val resources = context.resources
        builder.spacingProvider = DestinationSpacingProvider(resources)
    }
}
