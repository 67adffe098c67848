/*
 * Holds one lambda that draws each SnackbarData passed in with AmaliaSnackbar, the per-message
 * content shape a Material3 SnackbarHost takes.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

public object ComposableSingletonsRoot {
    internal var lambda_1: @Composable (SnackbarData) -> Unit = { snackBarData: SnackbarData ->
        AmaliaSnackbar(snackBarData)
    }
}
