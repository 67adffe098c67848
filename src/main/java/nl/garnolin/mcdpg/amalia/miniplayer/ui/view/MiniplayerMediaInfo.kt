/*
 * Stacks a title above a subtitle in caller-chosen colors, each held to a single line. The preview
 * fills it with sample text and the title and subtitle colors of a miniplayer theme built for the
 * given preview theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme

@Composable
fun MiniplayerMediaInfo(title: String, subtitle: String, titleColor: Color, subtitleColor: Color, modifier: Modifier) {
    Column(
        modifier = modifier,
    ) {
        // The title is bold at 14sp, and the subtitle below is plain at 12sp. With maxLines = 1
        // and Ellipsis, a long title ends in "…" instead of wrapping, so the block keeps two
        // lines.
        Text(
            text = title,
            color = titleColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Text(
            text = subtitle,
            color = subtitleColor,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun PreviewMiniplayerMediaInfo(theme: PreviewTheme) {
    val miniplayerTheme = theme.createMiniplayerTheme(LocalContext.current)
    PreviewRoot(theme) {
        // modifier has no default value here, so the preview must pass the plain Modifier itself.
        MiniplayerMediaInfo(
            title = "3. Aan de kust",
            subtitle = "30 jaar Bløf - een podcast van Voorbeeldkrant",
            titleColor = miniplayerTheme.colors.mediaItemTitleColor,
            subtitleColor = miniplayerTheme.colors.mediaItemSubtitleColor,
            modifier = Modifier,
        )
    }
}
