/*
 * Renders the control button's loading state as an indeterminate circular spinner, sized like the
 * other button icons and coloured with the embed theme's button foreground colour; a preview
 * renders it inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.LocalArticleAudioEmbedTheme

@Composable
internal fun ControlButtonLoadingContent() {
    val colors = LocalArticleAudioEmbedTheme.current.colors.buttonForeground

    // No progress value is passed, so the indicator spins indefinitely; the 2dp stroke replaces
    // the library's default width at the 22dp size.
    CircularProgressIndicator(
        modifier = Modifier.size(ControlButtonValue.iconSize),
        color = colors,
        strokeWidth = 2.dp
    )
}

@Preview
@Composable
fun PreviewControlButtonLoadingContent() {
    PreviewRoot {
        ControlButtonLoadingContent()
    }
}
