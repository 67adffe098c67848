/*
 * Holds three composable lambdas for region onboarding: one calls RegionOnBoardingToolbar, one
 * draws the upper-cased region selection label in white, and one draws the centered toolbar title
 * in the primary font and header color.
 */
package app.region.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.flamaSemicondensed
import app.compose.primaryFont
import com.mecom.bd.nl.R

internal object RegionOnboardingComposables {

    val lambda1: @Composable () -> Unit = {
        RegionOnBoardingToolbar()

    }

    /**
     * The RowScope receiver means this can only be used as content of a row-scoped slot, such as a
     * button's content.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.region_select_region).uppercase(),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(flamaSemicondensed),
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        )
    }

    /**
     * fillMaxWidth is needed so TextAlign.Center centers the title across the full width rather
     * than within the text's own bounds.
     */
    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.region_on_boarding_toolbar_title),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.regionHeaderOnBoarding),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 22.sp,
                fontFamily = FontFamily(primaryFont)
            )
        )
    }
}
