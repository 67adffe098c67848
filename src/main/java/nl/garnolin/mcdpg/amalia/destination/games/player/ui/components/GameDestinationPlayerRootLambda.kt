/*
 * Holds a composable that renders the given SnackbarData through the app's AmaliaSnackbar
 * component.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

/**
 * The lambda passes the snackbar data through unchanged and adds no behaviour of its own.
 */
internal val gameDestinationPlayerRootLambda1 = @Composable { snackBarData: SnackbarData ->
    AmaliaSnackbar(snackBarData)
}
