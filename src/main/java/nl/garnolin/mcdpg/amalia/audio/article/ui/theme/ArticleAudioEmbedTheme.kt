package nl.garnolin.mcdpg.amalia.audio.article.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Defines the visual theme for the Article Audio Embed, including colors and typography.
 *
 * @property colors Defines the color palette used by the audio embed.
 * @property typography Defines the text styles used within the audio embed.
 */
public data class ArticleAudioEmbedTheme(
    val colors: Colors,
    val typography: Typography,
) {
    /**
     * The set of colors used for the Article Audio Embed.
     *
     * @property background The background color of the audio player.
     * @property onBackground The color of text and icons on the background.
     * @property buttonBackground The background color of buttons.
     * @property buttonForeground The color of the icon or text on buttons.
     * @property divider The color of divider elements.
     * @property progress The color of the progress indicator.
     */
    public data class Colors(
        val background: Color,
        val onBackground: Color,
        val buttonBackground: Color,
        val buttonForeground: Color,
        val divider: Color,
        val progress: Color,
    )

    /**
     * The set of typography styles used for the Article Audio Embed.
     *
     * @property small The text style for smaller text.
     * @property large The text style for larger text.
     */
    public data class Typography(
        val small: TextStyle,
        val large: TextStyle,
    )
}
