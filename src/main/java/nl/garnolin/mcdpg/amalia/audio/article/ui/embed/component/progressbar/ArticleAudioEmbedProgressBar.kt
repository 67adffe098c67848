/*
 * Draws a horizontal bar by placing copies of one drawable segment side by side in a non-scrolling
 * LazyRow, each copy tinted with the theme's progress color. Callers pass the segment drawable and
 * a modifier that sets the bar's size, and the Line and Wave wrappers pick the drawable.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.progressbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.LocalArticleAudioEmbedTheme

@Composable
internal fun ArticleAudioEmbedProgressBar(
    @DrawableRes segmentRes: Int,
    modifier: Modifier = Modifier
) {
    // The colors come from a composition local, so the tint follows whatever theme an enclosing
    // provider supplies.
    val colors = LocalArticleAudioEmbedTheme.current.colors

    // Repeats the segment drawable without end; scrolling is disabled so the row is simply clipped.
    LazyRow(
        userScrollEnabled = false,
        modifier = modifier,
    ) {
        // LazyRow composes only the items that fit in its viewport, so this very large count
        // produces just enough copies to fill the given width.
        items(Int.MAX_VALUE) {
            // Crop with Center alignment scales the segment to cover its bounds and trims any
            // overflow evenly from both sides.
            Image(
                painter = painterResource(id = segmentRes),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(colors.progress)
            )
        }
    }
}

/**
 * This preview calls the bar directly with the wave segment at a fixed 270 by 10 dp, without a
 * PreviewRoot wrapper.
 */
@Composable
@Preview
internal fun PreviewArticleAudioEmbedProgressBar() {
    ArticleAudioEmbedProgressBar(
        segmentRes = R.drawable.mcdpg_ic_article_audio_progress_wave,
        modifier = Modifier
            .width(270.dp)
            .height(10.dp),
    )
}
