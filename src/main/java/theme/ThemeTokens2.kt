package theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.compose.defaultTitleTextStyle
import app.compose.flamaSemicondensed
import app.compose.flamaSemicondensedBold
import app.compose.flamaSemicondensedMedium
import app.compose.robotoRegular
import com.mecom.bd.nl.R

/*
 * Brand fonts and the text styles and colours built on them, under the names the screens use.
 */

val PrimaryFont: Font get() = flamaSemicondensed
val secondaryFont: Font get() = flamaSemicondensed
val brandFont: Font get() = flamaSemicondensedBold
val baseFont: Font get() = flamaSemicondensed
val headerFont: Font get() = flamaSemicondensedBold
val subHeaderFont: Font get() = flamaSemicondensedMedium
val bodyFont: Font get() = robotoRegular
val textFont: Font get() = robotoRegular

fun getDefaultFont(): Font = flamaSemicondensed

@Composable
fun baseTextStyle() = TextStyle(
    color = colorResource(id = R.color.primaryTextColor),
    fontFamily = flamaSemicondensed.toFontFamily(),
    fontSize = 16.sp,
    textAlign = TextAlign.Start,
)

@Composable
fun primaryTextStyle() = TextStyle(
    color = colorResource(id = R.color.compact_article_text_color),
    fontFamily = flamaSemicondensed.toFontFamily(),
    fontSize = 16.sp,
    textAlign = TextAlign.Start,
)

@Composable
fun secondaryTextStyle(
    color: Color = Color.Unspecified,
    fontSize: TextUnit = 12.sp,
    textDecoration: TextDecoration? = null,
) = TextStyle(
    color = color,
    fontFamily = flamaSemicondensed.toFontFamily(),
    fontSize = fontSize,
    textAlign = TextAlign.Start,
    textDecoration = textDecoration,
)

@Composable
fun getDefaultTitleTextStyle(): TextStyle = defaultTitleTextStyle()

@Composable
fun getBrandColor(colors: Colors): Color = colorResource(id = R.color.brandColor)

val Colors.primaryTextColor: Color
    @Composable
    get() = colorResource(id = R.color.primaryTextColor)

val Colors.iconTint: Color
    @Composable
    get() = colorResource(id = R.color.primaryTextColor)

/**
 * The text as it is; brands that shout their buttons change the case here.
 */
fun String.identity(): String = this
