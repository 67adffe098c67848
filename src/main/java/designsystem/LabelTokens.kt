package designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Label chip tokens. Font and weight are named (see typography.fontFamilyHolder and
 * fontWeightValue); textCase is applied by typography.transform.
 */
object LabelTokens {
    const val defaultFontName: String = "flama_pro_semicond_bold"
    const val defaultFontWeightName: String = "bold"
    const val altFontName: String = "flama_semicondensed"
    const val altFontWeightName: String = "normal"
    const val textCase: String = "uppercase"
    const val lineHeightMultiplier: Float = 1.5f
    val lightFontSize: TextUnit = 11.sp
    val lightHorizontalPadding: Dp = 4.dp
    val lightVerticalPadding: Dp = 1.dp
    val darkFontSize: TextUnit = 12.sp
    val darkHorizontalPadding: Dp = 6.dp
    val darkVerticalPadding: Dp = 2.dp
}
