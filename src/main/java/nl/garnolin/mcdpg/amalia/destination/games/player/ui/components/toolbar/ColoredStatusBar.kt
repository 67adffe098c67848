/*
 * Sets the system status bar color and icon tone from composition, and prints the chosen icon
 * setting to standard output.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
internal fun ColoredStatusBar(
    color: Color,
    darkIcons: Boolean
) {
    val systemUiController = rememberSystemUiController()
    "USE DARK ICONS: $darkIcons".also { println(it) }
    // Runs on every composition of this function, so the bar follows the latest arguments.
    systemUiController.setStatusBarColor(
        color = color,
        darkIcons = darkIcons
    )
}
