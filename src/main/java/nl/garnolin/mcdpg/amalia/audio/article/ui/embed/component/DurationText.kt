/*
 * Renders a length of time given in milliseconds as a single themed text, formatting it through
 * the toHHmSS extension. Colour and text style come from the article audio embed theme.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.ext.toHHmSS

@Composable
internal fun DurationText(millis: Long) {
    val colors = LocalArticleAudioEmbedTheme.current.colors
    val typography = LocalArticleAudioEmbedTheme.current.typography
    Text(
        text = millis.toHHmSS(),
        color = colors.onBackground,
        style = typography.small
    )
}

@Preview
@Composable
fun PreviewDurationText() {
    // The sample value is 27,048,000 ms, which is 7 h 30 min 48 s, so the preview exercises a
    // duration with an hour part.
    PreviewRoot { DurationText(27_048_000) }
}
