package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/**
 * A null resource id returns the caller's default unchanged, and no Font is built.
 */
class FontFamilyFactory {
    // Builds a family from the given font resource, or falls back to the default one.
    fun create(fontResId: Int?, default: FontFamily): FontFamily =
        fontResId?.let { FontFamily(Font(it)) } ?: default
}
