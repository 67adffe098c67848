package fonts

import androidx.compose.ui.text.font.Font

/**
 * The brand's regular font (see app.compose).
 */
val flamaSemicondensed: Font get() = app.compose.flamaSemicondensed
