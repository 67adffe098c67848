/*
 * Each call asks the given MCDPGSetup to build video ad properties anew from AdPropertiesProvider.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.MCDPGVideoDestinationAdProperties

internal class VideoAdPropertiesProvider(private val setup: MCDPGSetup) : () ->
MCDPGVideoDestinationAdProperties {
    override fun invoke(): MCDPGVideoDestinationAdProperties {
        return setup.createVideoDestinationAdProperties()
    }
}
