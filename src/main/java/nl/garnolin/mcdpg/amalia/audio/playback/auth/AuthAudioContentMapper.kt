/*
 * Turns a playable audio media source into the content descriptor that the auth provider checks.
 * It dispatches by source type to a radio mapper or a podcast mapper.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource

class AuthAudioContentMapper internal constructor(
    private val radioContentMapper: AuthRadioContentMapper,
    private val podcastContentMapper: AuthPodcastContentMapper,
) {
    fun from(src: AudioAmaliaMediaSource): MCDPGAuthContent? {
        // The when has no else branch, so it covers every AudioAmaliaMediaSource subtype and a new
        // subtype needs its own branch to compile. ArticleAudioMediaSource maps to null, which
        // AudioAuthGateStarter reports as a failure.
        return when (src) {
            is RadioMediaSource -> radioContentMapper.from(src)
            is MyChannelsPodcastMediaSource -> podcastContentMapper.from(src)
            is OmnyMediaSource -> podcastContentMapper.from(src)
            is ArticleAudioMediaSource -> null
        }
    }

    internal class AuthRadioContentMapper {
        fun from(src: RadioMediaSource): MCDPGAuthContent {
            // Radio content always maps, keyed by the source's id.
            return MCDPGAudioAuthContent.Radio(src.id)
        }
    }

    class AuthPodcastContentMapper {
        fun from(src: AudioAmaliaMediaSource): MCDPGAudioAuthContent.Podcast? {
            // Returns null when extra, its podcastEpisode or that episode's id is null; MyChannels
            // and Omny sources both take this path.
            return src.extra?.podcastEpisode?.id?.let(MCDPGAudioAuthContent::Podcast)
        }
    }
}
