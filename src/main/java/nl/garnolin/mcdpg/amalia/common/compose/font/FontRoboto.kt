/*
 * Exposes one shared Roboto FontFamily built from six bundled font resources, one per weight from
 * Thin to Black; a requested weight that is not listed is served by the closest file through
 * Compose's font matching.
 */
package nl.garnolin.mcdpg.amalia.common.compose.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.common.compose.R

object FontRoboto {
    val fontFamily = FontFamily(
        listOf(
            Font(resId = R.font.roboto_thin, FontWeight.Thin),
            Font(resId = R.font.roboto_light, FontWeight.Light),
            Font(resId = R.font.roboto_regular, FontWeight.Normal),
            Font(resId = R.font.roboto_medium, FontWeight.Medium),
            Font(resId = R.font.roboto_bold, FontWeight.Bold),
            Font(resId = R.font.roboto_black, FontWeight.Black),
        )
    )
}
