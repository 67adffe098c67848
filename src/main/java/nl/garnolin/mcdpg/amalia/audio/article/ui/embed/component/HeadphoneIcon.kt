/*
 * Draws a square headphone glyph followed by a thin vertical divider, both coloured from the
 * article audio embed theme. The outer Row fixes the square shape, the icon Box takes whatever
 * width the divider leaves, and the Image fills that Box minus padding. Callers size it through
 * the modifier, typically by height, since the width follows from the aspect ratio.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.LocalArticleAudioEmbedTheme

@Composable
internal fun HeadphoneIcon(modifier: Modifier = Modifier) {
    val colors = LocalArticleAudioEmbedTheme.current.colors
    // aspectRatio(1f) makes the whole Row square, so the divider sits inside that square rather
    // than beside it.
    Row(modifier = modifier.aspectRatio(1f), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives this Box all the Row width left after the 1 dp divider, so the icon
        // area is slightly narrower than it is tall.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the glyph as decorative, so accessibility services
            // skip it. The 12 dp padding insets it on every side, and the tint recolours the
            // drawable to the theme's onBackground colour.
            Image(
                painter = painterResource(id = R.drawable.mcdpg_ic_headphones),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                colorFilter = ColorFilter.tint(colors.onBackground),
            )
        }
        // Vertical divider on the trailing side of the icon
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(color = colors.divider)
        )
    }
}

@Preview
@Composable
fun PreviewHeadphoneIcon() {
    // The preview is wrapped in PreviewRoot, presumably to supply LocalArticleAudioEmbedTheme,
    // which the composable reads for its colours.
    PreviewRoot { HeadphoneIcon() }
}
