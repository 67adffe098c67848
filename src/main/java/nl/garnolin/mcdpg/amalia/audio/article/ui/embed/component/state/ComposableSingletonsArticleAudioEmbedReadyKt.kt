/*
 * Holds one reusable composable lambda that picks the control button content from the play state.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.state

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton.ControlButtonPausedContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton.ControlButtonPlayingContent

internal object ComposableSingletonsArticleAudioEmbedReadyKt {
    /**
     * Called by AnimatedContent with the target isPlaying value: true shows playing content, false
     * shows paused content.
     */
    internal val lambda1: @Composable AnimatedContentScope.(Boolean) -> Unit =
        { isPlaying: Boolean ->
            if (isPlaying) {
                ControlButtonPlayingContent()
            } else if (!isPlaying) {
                ControlButtonPausedContent()
            }
        }
}
