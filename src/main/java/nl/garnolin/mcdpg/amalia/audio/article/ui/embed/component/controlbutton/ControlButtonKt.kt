/*
 * Draws a full-width, rounded, clickable button whose background colour comes from the current
 * article audio embed theme, and shows a preview of it with a text label.
 */
@file:JvmName("ControlButtonKt")

package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.ArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.LocalArticleAudioEmbedTheme

/**
 * A button that acts a generic control button that uses a theme with buttonbackground.
 */
@Composable
fun ControlButton(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Colours come from the theme composition local, so the button follows whichever theme value
    // is provided above it in the tree.
    val colors: ArticleAudioEmbedTheme.Colors = LocalArticleAudioEmbedTheme.current.colors
    // Because clickable comes before background and padding, the whole rounded area responds to
    // taps, padding included, and the height is never below 48dp.
    Box(
        contentAlignment = Alignment.Center,
        modifier =
            Modifier.fillMaxWidth()
                .defaultMinSize(minWidth = 48.dp)
                .heightIn(min = 48.dp)
                .clickable(onClick = onClick)
                .background(
                    color = colors.buttonBackground,
                    shape = RoundedCornerShape(5.dp)
                )
                .padding(horizontal = 20.dp, vertical = 10.dp)
    ) {
        // The content is centred in the padded area, 20dp in from each side and 10dp from top and
        // bottom.
        content()
    }
}

@Preview
@Composable
fun PreviewControlButton() {
    // The preview goes through PreviewRoot because the button reads its colours from the theme
    // composition local.
    PreviewRoot {
        ControlButton(
            content = { Text("Test") },
            onClick = {}
        )
    }
}
