/*
 * Renders the control button's playing state as a single pause icon, sized by ControlButtonValue
 * and tinted with the embed theme's button foreground colour. A preview renders it inside
 * PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.article.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun ControlButtonPlayingContent() {
    // Only the colour palette is read, because this state draws no text and needs no typography.
    val colors = LocalArticleAudioEmbedTheme.current.colors
    // Unlike the paused state there is no text label, so the icon carries its own localized pause
    // content description for screen readers.
    Image(
        painter = painterResource(id = R.drawable.mcdpg_ic_article_audio_pause),
        contentDescription = provideString(StringKey.Common.ContentDescription.Pause),
        modifier = Modifier.size(ControlButtonValue.iconSize),
        colorFilter = ColorFilter.tint(colors.buttonForeground)
    )
}

@Preview
@Composable
fun PreviewControlButtonPlayingContent() {
    PreviewRoot {
        ControlButtonPlayingContent()
    }
}
