package nl.garnolin.mcdpg.amalia.video.overlay.data

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource

/**
 * Creates [MyChannelsMediaSource]s for overlay videos with adjusted playback options.
 */
internal class AmaliaVideoOverlayMediaSourceFactory(
    private val mcMediaSourceFactory: MyChannelsMediaSource.Factory,
) {
    /**
     * The copy is positional: the first option is forced to true and the second takes autoPlay.
     * Reordering that constructor would change which options are set.
     */
    fun createMyChannelsMediaSource(
        mcId: String,
        autoPlay: Boolean,
    ): MyChannelsMediaSource =
        mcMediaSourceFactory.create(mcId)
            .apply {
                // Only the first two options are changed, the rest keep their current values
                playbackOptions = playbackOptions.copy(
                    true,
                    autoPlay,
                )
            }
}
