package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.flamaSemicondensedBold

/**
 * Sizes of the comment counter chip.
 */
object CounterTokens {
    val horizontalPadding: Dp = 6.dp
    val verticalPadding: Dp = 2.dp
    val spacing: Dp = 4.dp
    val textSize: TextUnit = 12.sp
    const val lineHeightMultiplier: Float = 1.2f
    val font: Font get() = flamaSemicondensedBold
    val fontWeight: FontWeight = FontWeight.Bold
}

/**
 * The icon sizes of the design system, smallest first.
 */
object IconSizes {
    val extraSmall: Dp = 12.dp
    val small: Dp = 16.dp
    val medium: Dp = 20.dp
    val large: Dp = 24.dp
    val extraLarge: Dp = 32.dp
    val huge: Dp = 40.dp
    val massive: Dp = 48.dp
}

object DividerTokens {
    val thickness: Dp = 1.dp
}
