/*
 * Shows the loading state as a Material 3 spinner inside the same Background as the other states.
 * Because no progress value is passed, the spinner is indeterminate, and it takes its color from
 * the theme's progress color.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.state

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.Background
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.LocalArticleAudioEmbedTheme

@Composable
public fun ArticleAudioEmbedLoading() {
    Background {
        // The spinner is 32dp across with a 4dp stroke.
        CircularProgressIndicator(
            color = LocalArticleAudioEmbedTheme.current.colors.progress,
            strokeWidth = 4.dp,
            modifier = Modifier.size(32.dp)
        )
    }
}

@Composable
@Preview
public fun PreviewArticleAudioEmbedLoading() {
    PreviewRoot {
        ArticleAudioEmbedLoading()
    }
}
