/*
 * Supplies one shared composable lambda that draws the button label as uppercase white text.
 */
package `in`

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.mecom.bd.nl.R
import app.compose.flamaSemicondensed

// Content of the "see more" button of the video carousel teaser
object PeldeRioButtonLambda {
    /**
     * Held in a single val, so every reader gets the same lambda object. The label is read at
     * composition and uppercased with Kotlin's locale-independent uppercase(), then drawn in the
     * semicondensed font at 14sp with a 20sp line height.
     */
    val instance: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.video_teaser_see_more_button).uppercase()
        val color = Color.White
        val fontFamily = FontFamily(flamaSemicondensed)
        val fontSize = 14.sp
        val lineHeight = 20.sp
        Text(
            text = text,
            style = TextStyle(
                color = color,
                fontSize = fontSize,
                fontFamily = fontFamily,
                lineHeight = lineHeight
            )
        )
    }
}
