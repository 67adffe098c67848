/*
 * Provides the inner content of the weather reset button: a pinpoint icon followed by the
 * call-to-action label, both tinted to the alternative button text colour. ResetButton is meant to
 * be called from a Row content lambda. It receives that RowScope but never reads it, so the
 * caller's row lays the two children out side by side.
 */
package app.weatherdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.defaultFontFamily
import com.mecom.bd.nl.R

object WeatherDetailComposables {

    /** Button content: a tinted pinpoint icon followed by the upper-cased call-to-action label. */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun ResetButton(buttonScope: RowScope) {
        // Padding comes after size, so the 20dp box keeps only 10dp of width for the icon and
        // leaves the other 10dp as a gap before the text.
        Image(
            modifier = Modifier
                .size(20.dp)
                .padding(end = 10.dp),
            painter = painterResource(id = R.drawable.ic_region_pinpoint),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = colorResource(id = R.color.buttonAlternativeTextColor)),
        )
        // The label is upper-cased at runtime with Kotlin's locale-invariant rules, not stored
        // upper-case in resources.
        Text(
            text = stringResource(id = R.string.weather_cta).uppercase(),
            style = TextStyle(
                color = colorResource(id = R.color.buttonAlternativeTextColor),
                fontSize = 16.sp,
                fontFamily = FontFamily(defaultFontFamily),
                textAlign = TextAlign.Center,
            ),
        )
    }
}
