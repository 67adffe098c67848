/*
 * Declares brand-specific Compose values: an indicator composable that draws nothing, a string
 * extension that returns its receiver unchanged, and Font objects mapped to bundled font
 * resources.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import com.mecom.bd.nl.R

@Composable
fun LiveVideoIndicator(modifier: Modifier = Modifier) {}
fun String.asBrandedString(): String = this
val flamaSemicondensed = Font(R.font.flama_semicondensed, FontWeight.Normal)
val primaryFont = flamaSemicondensed
val flamaSemicondensedBold = Font(R.font.flama_pro_semicond_bold, FontWeight.Bold)
val secondaryFont = primaryFont
/**
 * Reuses the bold font file but registers it under the normal weight, unlike the bold value above.
 */
val flamaSemicondensedBoldAlt = Font(R.font.flama_pro_semicond_bold, FontWeight.Normal)
val flamaSemicondensedMedium = Font(R.font.flama_semicondensed_medium)
val robotoSlab = Font(R.font.roboto_slab_regular)
val robotoRegular = Font(R.font.roboto_regular)
