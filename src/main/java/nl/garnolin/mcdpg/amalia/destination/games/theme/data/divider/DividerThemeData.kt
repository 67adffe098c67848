/*
 * Builds divider theme data by taking the single divider color from a ColorPalette; Factory keeps
 * no state of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette
import androidx.compose.ui.graphics.Color

public data class DividerThemeData(public val color: Color) {

    public class Factory {

        public fun create(
            colors: ColorPalette
        ): DividerThemeData = DividerThemeData(
            color = colors.divider
        )
    }
}
