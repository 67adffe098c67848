package designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object PremiumIndicatorTokens {
    val size: Dp = 20.dp
}
