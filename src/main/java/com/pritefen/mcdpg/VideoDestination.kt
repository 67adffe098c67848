/*
 * Shows the video destination screen and picks its starting route from an optional Bundle. A
 * "deeplink_videos" string is parsed into a route, and a missing Bundle or key falls back to Home.
 */
package com.pritefen.mcdpg

import android.os.Bundle
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestination
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.link.MCDPGVideoDestinationDeepLinkParser

@Composable
fun VideoDestination(bundle: Bundle?, onBack: () -> Unit) {
    MCDPGVideoDestination(route = resolveRoute(bundle), onBack)
}

private fun resolveRoute(bundle: Bundle?): MCDPGVideoDestinationRoute {
    val initialRoute = MCDPGVideoDestinationRoute.Home

    return when {
        bundle == null -> initialRoute

        else -> {
            val deeplink = bundle.getString("deeplink_videos")
            deeplink?.run {
                // resolveRoute runs on every composition of VideoDestination, so a new parser is
                // created each time a deeplink is present.
                val deepLinkParser = MCDPGVideoDestinationDeepLinkParser.create()
                // The elvis below also covers this result, so a null from parse falls back to
                // Home.
                deepLinkParser.parse(deeplink)
            } ?: initialRoute
        }
    }
}
