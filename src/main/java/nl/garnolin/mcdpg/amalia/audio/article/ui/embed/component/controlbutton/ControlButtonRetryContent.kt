/*
 * Renders the control button's retry state as a reload icon, built the same way as the playing
 * state: same icon size from ControlButtonValue and same foreground tint, so both states draw at
 * one size and colour. A preview renders it inside PreviewRoot.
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
internal fun ControlButtonRetryContent() {
    val colors = LocalArticleAudioEmbedTheme.current.colors
    // With no text beside the icon, the localized reload description is the only label screen
    // readers get.
    Image(
        painter = painterResource(id = R.drawable.mcdpg_ic_article_audio_retry),
        contentDescription = provideString(StringKey.Common.ContentDescription.Reload),
        modifier = Modifier.size(ControlButtonValue.iconSize),
        colorFilter = ColorFilter.tint(colors.buttonForeground)
    )
}

@Preview
@Composable
fun PreviewControlButtonRetryContent() {
    PreviewRoot {
        ControlButtonRetryContent()
    }
}
