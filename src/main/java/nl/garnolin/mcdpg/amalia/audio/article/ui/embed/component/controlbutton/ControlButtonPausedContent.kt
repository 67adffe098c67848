/*
 * Renders the control button's paused state as a play icon followed by the localized start label,
 * both in the theme's button foreground colour. The theme's colours and typography are both read
 * from LocalArticleAudioEmbedTheme, and the icon takes its size from ControlButtonValue like the
 * other button states. The preview renders it inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun ControlButtonPausedContent() {
    val colors = LocalArticleAudioEmbedTheme.current.colors
    val text = LocalArticleAudioEmbedTheme.current.typography
    // Vertical centring lines up the 22dp icon with the text, whose height comes from the theme's
    // large text style instead.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // No content description is given to the icon, since the Start label beside it already
        // states what the button does.
        Image(
            painter = painterResource(id = R.drawable.mcdpg_ic_article_audio_play),
            contentDescription = null,
            modifier = Modifier.size(ControlButtonValue.iconSize),
            colorFilter = ColorFilter.tint(colors.buttonForeground)
        )
        // Fixed 5dp gap between the icon and the label.
        Spacer(modifier = Modifier.width(5.dp))

        Text(
            text = provideString(StringKey.Media.Audio.Embed.Article.Start),
            color = colors.buttonForeground,
            style = text.large
        )
    }
}

@Preview
@Composable
fun PreviewControlButtonPausedContent() {
    PreviewRoot {
        ControlButtonPausedContent()
    }
}
