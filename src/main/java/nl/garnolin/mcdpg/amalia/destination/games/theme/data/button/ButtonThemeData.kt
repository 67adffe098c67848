package nl.garnolin.mcdpg.amalia.destination.games.theme.data.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Look of one button in the games destination: its colours, corner radius (dp), how the label is
 * capitalised and the label text style.
 */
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
