/*
 * Renders the embed's error state: inside the shared Background container it places a headphone
 * icon, a localized error message and a retry button, separated by fixed 15dp gaps. The caller's
 * retry callback is handed straight to the button, and colors and typography are read from
 * LocalArticleAudioEmbedTheme.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.state

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.Background
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.HeadphoneIcon
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton.ControlButton
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton.ControlButtonRetryContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
public fun ArticleAudioEmbedError(onRetryClick: () -> Unit) {
    val colors = LocalArticleAudioEmbedTheme.current.colors
    val typography = LocalArticleAudioEmbedTheme.current.typography

    Background {
        HeadphoneIcon()

        Spacer(modifier = Modifier.width(15.dp))

        Text(
            text = provideString(StringKey.Media.Audio.Embed.Article.Error),
            modifier = Modifier.weight(1f),
            color = colors.onBackground,
            style = typography.small
        )

        Spacer(modifier = Modifier.width(15.dp))

        ControlButton(
            onClick = onRetryClick,
            content = { ControlButtonRetryContent() }
        )
    }
}

@Composable
@Preview
public fun PreviewArticleAudioEmbedError() {
    PreviewRoot {
        // The trailing lambda is onRetryClick, left empty so the preview's button does nothing.
        ArticleAudioEmbedError {}
    }
}
