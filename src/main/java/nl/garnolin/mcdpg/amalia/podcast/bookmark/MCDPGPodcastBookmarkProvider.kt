package nl.garnolin.mcdpg.amalia.podcast.bookmark

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.tracking.PodcastBookmarkInteractionTracker

class MCDPGPodcastBookmarkProvider internal constructor(
    private val messageHandler: MCDPGPlatformMessageHandler,
    private val amaliaPodcastBookmarkProvider: AmaliaPodcastBookmarkProvider,
    private val podcastBookmarkInteractionTracker: PodcastBookmarkInteractionTracker,
) {
    companion object {
        /**
         * Default instance, resolved lazily from the Koin context on first access.
         */
        val instance: MCDPGPodcastBookmarkProvider by lazy {
            // The Koin context must be available on first access; after that the resolved instance
            // is kept.
            AmaliaKoinContext.instance
                .requireKoin("Inject koin instances")
                .get()
        }
    }

    enum class MCDPGPodcastBookmarkActionOrigin {
        Embed,
        PodcastDestination,
        /**
         * Used when a caller passes no origin.
         */
        Undefined,
    }

    /**
     * This is the delegate's flow, read once at construction.
     */
    val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = amaliaPodcastBookmarkProvider.bookmarksFlow

    /**
     * API method called to fetch the latest state of the bookmarks.
     */
    suspend fun loadBookmarks() {
        amaliaPodcastBookmarkProvider.loadBookmarks()
    }

    /**
     * API method called when you want to check the bookmark state of a specific id.
     *
     * This method returns null, and reports a load failure, when the state could not be determined.
     */
    suspend fun isSaved(id: String): Boolean? {
        val isSaved = amaliaPodcastBookmarkProvider.isSaved(id)
        // Null means the state could not be determined; false is a valid "not saved" answer and is
        // not reported.
        if (isSaved == null) {
            messageHandler.onMessage(MCDPGPlatformMessage.PodcastBookmark.LoadFailure)
            return null
        }
        return isSaved
    }

    /**
     * API method called when a ui element want to reflect a live update when the saved state has changed.
     */
    suspend fun createIsSavedFlow(id: String): Flow<Boolean?>? = amaliaPodcastBookmarkProvider.createIsSavedFlow(id)
        ?: run {
            // This return exits createIsSavedFlow itself, after the load failure has been
            // reported.
            messageHandler.onMessage(MCDPGPlatformMessage.PodcastBookmark.LoadFailure)
            return null
        }

    /**
     * This method creates a podcast bookmark with a minimal set of data, with only the id
     */
    suspend fun addId(id: String, origin: MCDPGPodcastBookmarkActionOrigin = MCDPGPodcastBookmarkActionOrigin.Undefined): Boolean =
        run {
            // The interaction is tracked before the add is attempted, so it is recorded even when
            // the add then fails.
            podcastBookmarkInteractionTracker.onPodcastBookmarkAdded(id, origin)
            val isSuccess = amaliaPodcastBookmarkProvider.addId(id)
            // Exactly one platform message is sent per call, success or failure, and the Boolean
            // result is also returned to the caller.
            messageHandler.onMessage(
                if (isSuccess) MCDPGPlatformMessage.PodcastBookmark.AddSuccess else MCDPGPlatformMessage.PodcastBookmark.AddFailure,
            )
            isSuccess
        }

    /**
     * This method creates a podcast bookmark using full podcast episode data
     */
    suspend fun addEpisode(
        data: MyChannelsPodcastEpisodeData,
        origin: MCDPGPodcastBookmarkActionOrigin = MCDPGPodcastBookmarkActionOrigin.Undefined,
    ): Boolean = run {
        // Tracking uses the episode id from the data and runs before the add is attempted, so
        // failed adds are tracked too.
        podcastBookmarkInteractionTracker.onPodcastBookmarkAdded(data.id, origin)
        val isSuccess = amaliaPodcastBookmarkProvider.addEpisode(data)
        messageHandler.onMessage(
            if (isSuccess) MCDPGPlatformMessage.PodcastBookmark.AddSuccess else MCDPGPlatformMessage.PodcastBookmark.AddFailure,
        )
        isSuccess
    }

    /**
     * This method creates a podcast bookmark using the full existing player source.
     * The method will check if podcast episode data is available to create a bookmark.
     * If no episode data is available, the bookmark will fall back to using the id only.
     */
    suspend fun addMediaSource(
        source: MyChannelsPodcastMediaSource,
        origin: MCDPGPodcastBookmarkActionOrigin = MCDPGPodcastBookmarkActionOrigin.Undefined,
    ): Boolean = source.podcastEpisode?.let { episodeData ->
        addEpisode(episodeData, origin)
    } ?: addId(source.id, origin)

    suspend fun remove(id: String, origin: MCDPGPodcastBookmarkActionOrigin = MCDPGPodcastBookmarkActionOrigin.Undefined): Boolean =
        run {
            // The removal is tracked before it is attempted, so it is recorded whether or not it
            // succeeds.
            podcastBookmarkInteractionTracker.onPodcastBookmarkRemoved(id, origin)
            val isSuccess = amaliaPodcastBookmarkProvider.remove(id)
            messageHandler.onMessage(
                if (isSuccess) MCDPGPlatformMessage.PodcastBookmark.RemoveSuccess else MCDPGPlatformMessage.PodcastBookmark.RemoveFailure,
            )
            isSuccess
        }
}
