package nl.garnolin.mcdpg.amalia.util.platform.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.util.Size
import androidx.core.hardware.display.DisplayManagerCompat
import nl.garnolin.mcdpg.amalia.util.platform.R
import kotlin.math.roundToInt

/**
 * This class is useful when you have to have information from the screen.
 */
class HardwareInfo(private val context: Context) {

    /**
     * Get the screen height and width in dp.
     * @return [Size], the screen width and height in dp.
     */
    val screenSizeDp: Size
        get() = getScreenSizeDp(context)

    /**
     * Get the screen height and width in px.
     * @return [Size], the screen width and height in px.
     */
    val screenSizePx: Size
        get() = getScreenSizePx(context)

    /**
     * Check if the device is a tablet or mobile.
     * @return [Boolean], true if the device is a tablet
     */
    val isTabletSize: Boolean
        get() = isTabletSizeDelegate.value

    /**
     * Check if the device is a TV.
     * @return [Boolean], true if the device is a TV
     */
    val isTv: Boolean
        get() = isTvDelegate.value

    /**
     * Tablet and TV checks run once, on first access, and are reused afterwards. Screen sizes are
     * read again on every access.
     */
    private val isTabletSizeDelegate = lazy { isTabletSize(context) }
    private val isTvDelegate = lazy { isTvHardware(context) }

    private fun getScreenSizeDp(context: Context): Size {
        // Dp values are derived from the px size and rounded to the nearest int. For example, 1080
        // px at 480 dpi is 1080 / 3.0 = 360 dp.
        val screenSizePx = getScreenSizePx(context)
        val widthDp = screenSizePx.width.toDp(context)
        val heightDp = screenSizePx.height.toDp(context)
        return Size(widthDp, heightDp)
    }

    private fun getScreenSizePx(context: Context): Size {
        // Display 0 is used, and IllegalStateException is thrown when it is absent. Metrics come
        // from a context for that display rather than from the passed context.
        return checkNotNull(DisplayManagerCompat.getInstance(context).getDisplay(0)) { "Expected display is missing." }
            .let { context.createDisplayContext(it) }
            .let { it.resources.displayMetrics }
            .let { Size(it.widthPixels, it.heightPixels) }
    }

    /**
     * Value comes from the R.bool.is_tablet resource, so it follows the resource qualifiers of the
     * current configuration.
     */
    private fun isTabletSize(context: Context) = context.resources.getBoolean(R.bool.is_tablet)

    private fun isTvHardware(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    private fun Int.convertPixelsToDp(context: Context): Float {
        // The factor is densityDpi / 160. The Float divisor keeps the fraction, so 420 dpi gives
        // 2.625, not 2.
        return this / (context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
    }

    private fun Int.convertPixelsToDpInt(context: Context) = convertPixelsToDp(context).roundToInt()

    private fun Int.toDp(context: Context) = convertPixelsToDpInt(context)
}
