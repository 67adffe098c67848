/*
 * Chooses which custom notification buttons appear for the current content. Only podcast,
 * article-audio and Omny sources get buttons: rewind, forward and a speed toggle. These are built
 * through AmaliaCommandButtonMapper, so the toggle's icon reflects the current playback speed.
 * Every other source, including any unmatched one, yields an empty list, so no custom buttons are
 * shown.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification

import androidx.media3.session.CommandButton
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

class AmaliaCustomButtonFactory(
    private val commandButtonMapper: AmaliaCommandButtonMapper
) {
    /**
     * Appends the buttons as rewind, forward, then speed, and that order is kept in the returned
     * list.
     */
    private fun MutableList<CommandButton>.addAudioControlButtons(speed: Float) {
        this.addAll(
            listOf(
                AmaliaRewind,
                AmaliaForward,
                AmaliaTogglePlaybackSpeed(speed)
            ).map { commandButtonMapper.from(it) }
        )
    }

    fun createActions(contentState: ContentState): List<CommandButton> {
        return ArrayList<CommandButton>().apply {
            // Builds a fresh list on each call, so buttons from a previous state never carry over;
            // for example, a radio source returns an empty list.
            when (contentState.mediaSource) {
                is MyChannelsPodcastMediaSource -> addAudioControlButtons(contentState.playbackSpeed)
                is ArticleAudioMediaSource -> addAudioControlButtons(contentState.playbackSpeed)
                is OmnyMediaSource -> addAudioControlButtons(contentState.playbackSpeed)
                is RadioMediaSource -> Unit
                is GameAdMediaSource -> Unit
                is UrlAdMediaSource -> Unit
                is MyChannelsMediaSource -> Unit
                is ProductionMediaSource -> Unit
                is UrlMediaSource -> Unit
                else -> Unit
            }
        }
    }
}
