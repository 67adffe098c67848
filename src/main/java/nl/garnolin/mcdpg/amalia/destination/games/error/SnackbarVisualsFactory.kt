/*
 * Wraps the shared snackbar visuals factory under its own injectable type; createFrom passes the
 * throwable straight through to it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.error

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory

internal class SnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory
) {

    fun createFrom(e: Throwable): AmaliaSnackbarVisuals =
        visualsFactory.createFrom(e)
}
