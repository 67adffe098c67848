package typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily

/**
 * Turns a font token of the design system into what Compose text takes.
 */
fun fontFamilyFor(font: Font): FontFamily = font.toFontFamily()

fun fontWeightFor(fontWeight: FontWeight): FontWeight = fontWeight

/**
 * The font family for a font resource name of the design tokens; unknown names get the brand
 * font.
 */
fun fontFamilyHolder(font: String): FontFamily = when (font) {
    "flama_pro_semicond_bold" -> app.compose.flamaSemicondensedBold
    "flama_semicondensed_medium" -> app.compose.flamaSemicondensedMedium
    "roboto_regular" -> app.compose.robotoRegular
    "roboto_slab_regular" -> app.compose.robotoSlab
    else -> app.compose.flamaSemicondensed
}.toFontFamily()

/**
 * The weight for a weight name of the design tokens; unknown names are normal.
 */
fun fontWeightValue(input: String): FontWeight = when (input.lowercase()) {
    "bold" -> FontWeight.Bold
    "semibold" -> FontWeight.SemiBold
    "medium" -> FontWeight.Medium
    "light" -> FontWeight.Light
    else -> FontWeight.Normal
}

/**
 * Applies a text case token ("uppercase", "lowercase") to [input]; other tokens keep it as is.
 */
fun transform(input: String, string: String): String = when (string.lowercase()) {
    "uppercase" -> input.uppercase()
    "lowercase" -> input.lowercase()
    else -> input
}
