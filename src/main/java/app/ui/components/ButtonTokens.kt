package app.ui.components

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.flamaSemicondensedBold
import com.mecom.bd.nl.R
import java.util.Locale

/**
 * Design values of [Button]: shape, label font and size, line height (a multiple of the text
 * size) and padding, each with a smaller variant for [ButtonSize.SMALL].
 */
object ButtonTokens {
    fun cornerRadius(): Dp = 4.dp

    /** How the label is written: [TextTransform.UPPERCASE] or as given. */
    fun textTransform(): TextTransform = TextTransform.UPPERCASE

    /** Weight of the label font, 100 to 900. */
    fun fontWeight(): Int = 700

    fun fontFamily(): Font = flamaSemicondensedBold

    fun textSize(): TextUnit = 16.sp
    fun textSizeSmall(): TextUnit = 14.sp

    fun lineHeight(): Float = 1.5f
    fun lineHeightSmall(): Float = 1.25f

    fun horizontalPadding(): Dp = 16.dp
    fun verticalPadding(): Dp = 10.dp
    fun horizontalPaddingSmall(): Dp = 12.dp
    fun verticalPaddingSmall(): Dp = 6.dp
}

/** Color resources of the [ButtonStyle]s. */
object ButtonColorIds {
    val primaryBackground = R.color.brandColor
    val primaryText = R.color.white
    val secondaryBackground = R.color.buttonColorBackgroundSecondaryDefault
    val secondaryText = R.color.primaryTextColor
    val tertiaryBackground = R.color.transaparant
    val tertiaryText = R.color.brandColor
    val premiumBackground = R.color.button_premium_background
    val premiumText = R.color.button_premium_text
}

enum class TextTransform { UPPERCASE, NONE }

/** The label as the [transform] asks, in the user's locale. */
fun localizedText(text: String, transform: TextTransform): String =
    when (transform) {
        TextTransform.UPPERCASE -> text.uppercase(Locale.getDefault())
        TextTransform.NONE -> text
    }

fun fontWeightOf(weight: Int): FontWeight = FontWeight(weight)

fun fontFamilyOf(font: Font): FontFamily = FontFamily(font)
