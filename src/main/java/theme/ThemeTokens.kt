package theme

import androidx.compose.material.Colors
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.flamaSemicondensed
import app.compose.flamaSemicondensedBold
import app.compose.flamaSemicondensedMedium
import app.compose.robotoRegular
import com.mecom.bd.nl.R

/*
 * Fonts and text styles of the app's design system that app.compose does not hold, built from the
 * same brand fonts and colour resources.
 */

val titleFont: Font get() = flamaSemicondensedBold

fun titleFont(): Font = flamaSemicondensedBold

val subtitleFont: Font get() = flamaSemicondensedMedium

val buttonFont: Font get() = flamaSemicondensedBold

val menuFont: Font get() = flamaSemicondensedMedium

val Text16_BrandBold: Font get() = flamaSemicondensedBold

@Composable
fun titleTextStyle() = TextStyle(
    color = colorResource(id = R.color.primaryTextColor),
    fontFamily = flamaSemicondensedBold.toFontFamily(),
    fontSize = 18.sp,
    textAlign = TextAlign.Start,
)

@Composable
fun bodyTextStyle() = TextStyle(
    color = colorResource(id = R.color.primaryTextColor),
    fontFamily = flamaSemicondensed.toFontFamily(),
    fontSize = 16.sp,
    textAlign = TextAlign.Start,
)

@Composable
fun captionTextStyle() = TextStyle(
    color = colorResource(id = R.color.secondaryTextColor),
    fontFamily = robotoRegular.toFontFamily(),
    fontSize = 12.sp,
    textAlign = TextAlign.Start,
)

@Composable
fun buttonTextStyle() = TextStyle(
    color = colorResource(id = R.color.buttonAlternativeTextColor),
    fontFamily = flamaSemicondensedBold.toFontFamily(),
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
)

@Composable
fun textView14() = TextStyle(
    color = colorResource(id = R.color.primaryTextColor),
    fontFamily = flamaSemicondensed.toFontFamily(),
    fontSize = 14.sp,
)

val Colors.buttonContentColor: Color
    @Composable
    get() = colorResource(id = R.color.buttonAlternativeTextColor)

@Composable
fun Colors.buttonTextColor(): Color = colorResource(id = R.color.buttonAlternativeTextColor)

val ColorScheme.brandColor: Color
    @Composable
    get() = colorResource(id = R.color.brandColor)
