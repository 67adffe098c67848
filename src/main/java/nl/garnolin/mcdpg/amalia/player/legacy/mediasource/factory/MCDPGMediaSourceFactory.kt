/*
 * Builds concrete media sources from plain ids and strings, one method per kind of source. The
 * podcast, Omny and radio methods each build the source and then, inside apply, replace its
 * control options with a copy that has fullscreen switched on. The video method returns the source
 * with the control options it was built with. Nothing is cached, so each call returns a new
 * instance.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory

import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource

/**
 * Class to create and init [AmaliaMediaSource]
 */
class MCDPGMediaSourceFactory {
    /**
     * Podcast sources show the fullscreen control. All other options keep their defaults through
     * copy.
     */
    fun createMyChannelsPodcast(mcId: String): MyChannelsPodcastMediaSource {
        return MyChannelsPodcastMediaSource(mcId).apply {
            controlOptions = controlOptions.copy(
                fullscreenEnabled = true
            )
        }
    }

    /**
     * Matches the MyChannels podcast setup: only fullscreenEnabled changes, and the other control
     * options keep the values the source was built with.
     */
    fun createOmnyPodcast(omnyId: String, orgId: String): OmnyMediaSource {
        return OmnyMediaSource(omnyId, orgId).apply {
            controlOptions = controlOptions.copy(
                fullscreenEnabled = true
            )
        }
    }

    /**
     * Radio gets the same setup as podcasts.
     */
    fun createRadio(id: String, stream: String, thumbnail: String, name: String): RadioMediaSource {
        return RadioMediaSource(
            id,
            stream,
            thumbnail,
            name
        ).apply {
            controlOptions = controlOptions.copy(
                fullscreenEnabled = true
            )
        }
    }

    fun createMyChannelsVideo(
        mcId: String,
        embedType: MyChannelsMediaSource.EmbedType = MyChannelsMediaSource.EmbedType.Video
    ): MyChannelsMediaSource {
        // No options are changed here, so fullscreen stays at MyChannelsMediaSource's own default,
        // and embedType falls back to Video.
        return MyChannelsMediaSource(mcId, embedType = embedType)
    }
}
