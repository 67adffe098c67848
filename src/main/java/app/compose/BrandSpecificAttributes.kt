package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import com.mecom.bd.nl.R

/**
 * Renders nothing here.
 */
@Composable
fun LiveVideoIndicator(modifier: Modifier = Modifier) {}
/**
 * Returns the string unchanged.
 */
fun String.asBrandedString(): String = this
val FlamaSemicondensed = Font(R.font.flama_semicondensed, FontWeight.e())
val PrimaryFont = FlamaSemicondensed
val FlamaSemicondensedBold = Font(R.font.flama_pro_semicond_bold, FontWeight.e())
/**
 * The secondary font is the same as the primary.
 */
val SecondaryFont = PrimaryFont
val FlamaSemicondensedBoldAlt = Font(R.font.flama_pro_semicond_bold, FontWeight.e())
/**
 * No weight is given, so the default weight applies.
 */
val FlamaSemicondensedMedium = Font(R.font.flama_semicondensed_medium)
val RobotoSlab = Font(R.font.roboto_slab_regular)
val RobotoRegular = Font(R.font.roboto_regular)
