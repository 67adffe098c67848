/*
 * Answers screen layout questions from device hardware info and the current configuration. The
 * size category is worked out once, on first read, from the screen's shorter side in portrait or
 * its longer side in landscape, and is then kept. The tablet flag is also read only once.
 * Orientation re-reads the configuration on every access, and the dimension values are recomputed
 * from the cached tablet flag each time.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

internal class DefaultScreenSizeDimensionProvider(
    private val context: Context,
    private val hardwareInfo: HardwareInfo,
    private val screenSizeCategoryCalculator: ScreenSizeCategoryCalculator,
    private val dimensionCalculator: ScreenSizeDimensionCalculator
) : ScreenSizeDimensionProvider {

    /**
     * Cached at first read, so a later rotation does not change the category.
     */
    override val currentScreenSize: ScreenSizeCategory by lazy { calculateScreenSizeCategory() }

    override val isTablet by lazy {
        hardwareInfo.isTabletSize
    }

    override val orientation: Orientation
        get() {
            // Any other value, such as undefined, falls back to portrait.
            return when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> Orientation.Portrait
                Configuration.ORIENTATION_LANDSCAPE -> Orientation.Landscape
                else -> Orientation.Portrait
            }
        }

    override val contentWidthFraction: Float
        get() = dimensionCalculator.getContentWidthFraction(isTablet)

    override val dialogCornerSize: Int
        get() = dimensionCalculator.getDialogCornerSize(isTablet)

    override val dialogSizeFraction: Float
        get() = dimensionCalculator.getDialogSizeFraction(isTablet)

    private fun calculateScreenSizeCategory(): ScreenSizeCategory {
        val largestSide = max(hardwareInfo.screenSizeDp.width.dp, hardwareInfo.screenSizeDp.height.dp)
        val smallestSide = min(hardwareInfo.screenSizeDp.width.dp, hardwareInfo.screenSizeDp.height.dp)
        // This is the width across the screen; a 400x800 dp screen gives 400 in portrait and 800
        // in landscape.
        val widthResource = when (orientation) {
            Orientation.Portrait -> smallestSide
            Orientation.Landscape -> largestSide
        }

        return screenSizeCategoryCalculator.calculate(widthResource)
    }
}
