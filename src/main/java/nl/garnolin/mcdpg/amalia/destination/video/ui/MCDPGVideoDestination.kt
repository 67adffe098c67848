package nl.garnolin.mcdpg.amalia.destination.video.ui

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute

/**
 * Amalia video destination.
 *
 * @param route the first route to display
 * @param onFinish called when the destination finishes
 */
@Composable
public fun MCDPGVideoDestination(
    route: MCDPGVideoDestinationRoute,
    onFinish: () -> Unit,
) {
    // The given route is only the starting route; onFinish is passed to Root unchanged.
    Root(
        route = route,
        onFinish = onFinish,
    )
}
