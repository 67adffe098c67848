package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.data.ArticleAudioMockData

/**
 * Duration text showing the mock item's duration.
 */
internal val durationTextPreviewContent: @Composable () -> Unit = {
    DurationText(ArticleAudioMockData.item.duration)
}
