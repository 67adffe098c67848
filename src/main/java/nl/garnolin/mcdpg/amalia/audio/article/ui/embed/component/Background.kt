/*
 * Draws a full-width row on a rounded, theme-coloured background, centring its children
 * vertically, and previews it with a text child. The colour is read from
 * LocalArticleAudioEmbedTheme when it composes, so a different theme provided above it changes the
 * background.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.LocalArticleAudioEmbedTheme

@Composable
internal fun Background(content: @Composable RowScope.() -> Unit) {
    val colors = LocalArticleAudioEmbedTheme.current.colors

    // IntrinsicSize.Min sets the row's height to its tallest child's minimum intrinsic height, so
    // children that fill max height stretch to match rather than growing unbounded.
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(
                color = colors.background,
                shape = RoundedCornerShape(5.dp),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

@Preview
@Composable
internal fun PreviewBackground() {
    PreviewRoot {
        Background {
            Text("Test")
        }
    }
}
