package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.compat.sourceresolver.SourceResolver
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkUiProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.PodcastPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Factory for creating [AmaliaPodcastSingleEmbedViewModel] instances.
 */
public class AmaliaPodcastSingleEmbedViewModelFactory(
    private val playerManagerProviderFactory: PodcastPlayerManagerProvider.Factory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val audioAuthGateStarter: AudioAuthGateStarter,
    private val stringProvider: StringProvider,
    private val sdkSettings: AmaliaSdkSettings,
    private val audioUiSettings: AmaliaPodcastUiSettings,
    private val podcastBookmarkUiProvider: AmaliaPodcastBookmarkUiProvider,
    private val sourceResolver: SourceResolver,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Creates a new [AmaliaPodcastSingleEmbedViewModel] instance with the given parameters.
     */
    public fun create(
        source: AudioAmaliaMediaSource,
        trackingType: AmaliaPodcastPlayerTrackingPropertiesProvider.Type
    ): AmaliaPodcastSingleEmbedViewModel = AmaliaPodcastSingleEmbedViewModel(
        source = source,
        trackingType = trackingType,
        playerManagerProviderFactory = playerManagerProviderFactory,
        playerHistoryRepository = playerHistoryRepository,
        podcastBookmarkProvider = podcastBookmarkProvider,
        audioAuthGateStarter = audioAuthGateStarter,
        stringProvider = stringProvider,
        sdkSettings = sdkSettings,
        audioUiSettings = audioUiSettings,
        podcastBookmarkUiProvider = podcastBookmarkUiProvider,
        sourceResolver = sourceResolver,
        mainDispatcher = mainDispatcher,
        ioDispatcher = ioDispatcher
    )
}
