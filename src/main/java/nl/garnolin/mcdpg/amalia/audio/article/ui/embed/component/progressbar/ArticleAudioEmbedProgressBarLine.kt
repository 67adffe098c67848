/*
 * Supplies the line-shaped progress bar by passing the line segment drawable to
 * ArticleAudioEmbedProgressBar, and previews it at a fixed size.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.progressbar

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot

/**
 * Only the modifier is exposed and the drawable is fixed, so every call repeats the same line
 * segment.
 */
@Composable
internal fun ArticleAudioEmbedProgressBarLine(
    modifier: Modifier = Modifier
) {
    ArticleAudioEmbedProgressBar(
        segmentRes = R.drawable.mcdpg_ic_article_audio_progress_line,
        modifier = modifier,
    )
}

/**
 * The preview wraps the bar in PreviewRoot and sets its size to 270 by 10 dp through the modifier.
 */
@Composable
@Preview
internal fun PreviewArticleAudioEmbedProgressBarLine() {
    PreviewRoot {
        ArticleAudioEmbedProgressBarLine(
            modifier = Modifier
                .width(270.dp)
                .height(10.dp),
        )
    }
}
