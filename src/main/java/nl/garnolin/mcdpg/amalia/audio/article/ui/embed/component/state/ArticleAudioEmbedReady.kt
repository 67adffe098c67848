/*
 * Shows the ready state of an article audio embed: a headphone icon, a wave progress bar, the
 * remaining time and a play/pause button, all inside Background. The caller owns the playback
 * state and passes it in with isPlaying. A click calls the callback that matches that state, and
 * the button animates between its two appearances. A preview draws the embed with mock data.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.state

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.audio.article.data.ArticleAudioMockData
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.Background
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.DurationText
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.HeadphoneIcon
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton.ControlButton
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton.ControlButtonPausedContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton.ControlButtonPlayingContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.progressbar.ArticleAudioEmbedProgressBarWave
import nl.garnolin.mcdpg.amalia.audio.article.ui.preview.PreviewRoot

/**
 * Holds no state of its own, so the button's look and its click action both follow isPlaying.
 * remainingDuration is passed to DurationText as milliseconds.
 */
@Composable
internal fun ArticleAudioEmbedReady(
    remainingDuration: Long,
    isPlaying: Boolean,
    onPauseClick: () -> Unit,
    onPlayClick: () -> Unit
) {
    Background {
        HeadphoneIcon()
        Spacer(modifier = Modifier.width(15.dp))
        // weight(1f) lets the wave take whatever width is left after the icon, the spacers, the
        // text and the button.
        ArticleAudioEmbedProgressBarWave(
            modifier = Modifier
                .weight(1f)
                .height(20.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        DurationText(millis = remainingDuration)
        Spacer(modifier = Modifier.width(15.dp))
        // The click lambda is remembered with isPlaying and both callbacks as keys, so it is
        // rebuilt whenever any of them changes and never runs a branch from an older state.
        ControlButton(
            onClick = remember(isPlaying, onPauseClick, onPlayClick) {
                {
                    // For example, while playing, a click calls onPauseClick; once isPlaying turns
                    // false, the next click calls onPlayClick.
                    if (isPlaying) onPauseClick()
                    else if (!isPlaying) onPlayClick()
                }
            },
            content = {
                // Animates between the play and pause appearance of the button
                AnimatedContent(
                    targetState = isPlaying,
                    label = "ControlButton"
                ) { playing ->
                    if (playing) ControlButtonPlayingContent() else ControlButtonPausedContent()
                }
            }
        )
    }
}

/**
 * Uses no-op callbacks and the mock remaining duration; passing true or false shows the pause or
 * the play appearance.
 */
@Composable
fun PreviewArticleAudioEmbedReady(isPlaying: Boolean) {
    PreviewRoot {
        ArticleAudioEmbedReady(
            remainingDuration = ArticleAudioMockData.stateSuccess.remainingDuration,
            isPlaying = isPlaying,
            onPauseClick = {},
            onPlayClick = {}
        )
    }
}
