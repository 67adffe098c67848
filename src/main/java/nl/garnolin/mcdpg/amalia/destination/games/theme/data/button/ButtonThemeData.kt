/*
 * Describes how a button is drawn: colours for its background, border and label, a corner radius,
 * a label text style, and whether the label is upper-cased.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ButtonThemeData(
    val colors: Colors,
    val cornerRadius: Float,
    val capitalisation: Capitalisation,
    val textStyle: TextStyle,
) {
    data class Colors(
        val background: Color,
        val border: Color,
        val label: Color,
    )

    enum class Capitalisation {
        AllCaps,
        NoTransformation,
    }
}
