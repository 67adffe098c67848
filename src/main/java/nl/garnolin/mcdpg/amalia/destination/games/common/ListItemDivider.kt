/*
 * Draws a thin, full-width horizontal divider whose color comes from the current theme data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun ListItemDivider(modifier: Modifier = Modifier) {
    val theme = LocalThemeData.current
    val dividerColor = theme.divider.color

    // The caller's modifier comes first, then fillMaxWidth, then padding. The line therefore spans
    // the parent's width minus 20 dp on each side, so a 360 dp row shows a 320 dp line.
    HorizontalDivider(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        thickness = 0.5.dp,
        color = dividerColor
    )
}
