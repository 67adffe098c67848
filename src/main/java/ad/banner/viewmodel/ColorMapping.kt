/*
 * Turns a model Color into a Compose Color, taking its dark or light string according to the
 * system theme and falling back to grey when that string cannot be parsed; the extension function
 * and the property both delegate here.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import be.pellatix.advertising.banner.xandr.model.Color

//Color Builder
@Composable
fun buildColor(color: Color): androidx.compose.ui.graphics.Color {
    var colorFallback = -0x777778 //GREY = #888888

    val isDarkTheme = isSystemInDarkTheme()
    var colorInt = colorFallback
    try{
        // parseColor throws on strings it cannot read, and both catches keep the grey fallback, so
        // a bad value renders grey instead of crashing.
        colorInt = android.graphics.Color.parseColor(
            if (isDarkTheme) {
                color.dark
            } else {
                color.light
            }
        )
    }
    catch (e: IllegalArgumentException) {
        colorInt = colorFallback
    }
    catch (e: IndexOutOfBoundsException) {
        colorInt = colorFallback
    }

    return androidx.compose.ui.graphics.Color(colorInt)
}

@Composable
@JvmName("buildColorOf")
fun Color.buildColor(): androidx.compose.ui.graphics.Color = buildColor(this)

val Color.buildColor: androidx.compose.ui.graphics.Color
    @Composable get() = buildColor(this)
