/*
 * Derives a screen size category from the current configuration's size and orientation and
 * supplies it to the wrapped content through LocalScreenSizeCategory.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import nl.garnolin.mcdpg.amalia.common.compose.screensize.LocalScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator

/**
 * Provides the [LocalScreenSizeCategory] in preview mode.
 */
@Composable
fun PreviewScreenSizeCategoryProvider(
    content: @Composable () -> Unit,
) {
    // remember keeps one calculator across recompositions.
    val calculator = remember { ScreenSizeCategoryCalculator() }
    val configuration = LocalConfiguration.current
    // Width is always the longer side and height the shorter, whatever the configuration reports;
    // 800x400 dp and 400x800 dp both give width 800 and height 400.
    val width = max(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
    val height = min(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
    // Landscape classifies by the longer side and every other orientation by the shorter one, so a
    // 800x400 dp screen uses 800 in landscape and 400 in portrait.
    val screenDimension: ScreenSizeCategory = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        calculator.calculate(width)
    } else {
        calculator.calculate(height)
    }

    CompositionLocalProvider(
        LocalScreenSizeCategory provides screenDimension,
    ) {
        content()
    }
}
