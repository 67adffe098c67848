/*
 * Builds a Compose FontFamily for a named font, preferring a file bundled in the app assets and
 * otherwise requesting the font from Google Fonts through the default provider. The asset folder
 * is set through setFontDirectory, held once in the object for the whole process and read on every
 * build, so it must be set before the composable runs.
 */
package banner

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont

object FontHelper {
    private var fontDirectory: String? = null

    @Composable
    fun buildFontFamily(
        context: Context,
        font: String,
    ): FontFamily {
        // A null or empty directory falls back to "fonts", so font "a.ttf" loads from
        // "fonts/a.ttf".
        val fontFamily = fontDirectory.takeUnless { it.isNullOrEmpty() } ?: "fonts"

        // A null listing counts as not found.
        val fontExists = context.assets.list(fontFamily)?.contains(font) == true

        return if (fontExists) {
            FontFamily(
                Font(
                    "$fontFamily/$font",
                    context.assets
                )
            )
        } else {
            loadGoogleFont(font)
        }
    }

    private fun loadGoogleFont(
        fontName: String,
        provider: GoogleFont.Provider = getDefaultProvider()
    ): FontFamily {
        val familyQuery = GoogleFont(fontName)
        return FontFamily(
            Font(
                googleFont = familyQuery,
                fontProvider = provider,
            )
        )
    }

    fun setFontDirectory(directory: String?) {
        fontDirectory = directory
    }
}
