package nl.garnolin.mcdpg.amalia.podcast.bookmark.tracking

import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * Tracks user interactions with podcast bookmarks, such as adding or removing a bookmark.
 *
 * This class is responsible for sending analytics events when a user interacts with the
 * bookmark functionality for a podcast.
 *
 * @property dispatcher The MCDPGTrackingDispatcher used to send the tracking events.
 * @property trackingEventBuilderFactory The factory used to create AmaliaInteractionTrackingEvent objects.
 */
public class PodcastBookmarkInteractionTracker(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory
) {

    /**
     * Converts [MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin] to [AmaliaTrackingEventOrigin]
     */
    private fun toAmaliaTrackingEventOrigin(
        origin: MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin
    ): AmaliaTrackingEventOrigin = when (origin) {
        // Embed actions are reported under the AudioPlayer origin. Each enum value must map to
        // exactly one origin, so adding a value to MCDPGPodcastBookmarkActionOrigin breaks this
        // exhaustive when until it is handled.
        MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Embed -> AmaliaTrackingEventOrigin.AudioPlayer
        MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.PodcastDestination -> AmaliaTrackingEventOrigin.PodcastDestination
        MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Undefined -> AmaliaTrackingEventOrigin.Undefined
    }

    /**
     * Maps the action origin to the screen name passed to the event builder. Embed maps to the
     * player screen and PodcastDestination to the destination screen. Undefined passes null.
     */
    private fun toScreenName(
        origin: MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin
    ): String? = when (origin) {
        MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Embed -> SCREEN_NAME_PODCAST_PLAYER
        MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.PodcastDestination -> SCREEN_NAME_PODCAST_DESTINATION
        MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Undefined -> null
    }

    /**
     * Tracks the event when a podcast episode is added to the bookmarks.
     *
     * Constructs an [AmaliaInteractionTrackingEvent] for an `add_to_list` action and dispatches it.
     *
     * @param contentId The unique identifier of the podcast episode being bookmarked.
     * @param origin The [MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin] that indicates where the bookmark action was initiated.
     */
    public fun onPodcastBookmarkAdded(
        contentId: String,
        origin: MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin
    ) {
        // Add and remove events differ only in action id. Both use the same origin mapping, screen
        // name and audio content type.
        trackingEventBuilderFactory.create(
            origin = toAmaliaTrackingEventOrigin(origin),
            name = EVENT_ADD_TO_LIST,
            screenName = toScreenName(origin)
        ).apply {
            // apply configures the builder in place and returns it. let then builds and dispatches
            // exactly one event.
            withContentId(contentId)
            withContentType(CONTENT_TYPE_AUDIO)
        }.let { dispatch(it.build()) }
    }

    /**
     * Tracks the event when a podcast episode is removed from the bookmarks.
     *
     * Constructs an [AmaliaInteractionTrackingEvent] for a `remove_from_list` action and dispatches it.
     *
     * @param contentId The unique identifier of the podcast episode being removed from bookmarks.
     */
    public fun onPodcastBookmarkRemoved(
        contentId: String,
        origin: MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin
    ) {
        // Must stay in step with onPodcastBookmarkAdded. Only the action id may differ, so both
        // events are reported against the same origin and screen.
        trackingEventBuilderFactory.create(
            origin = toAmaliaTrackingEventOrigin(origin),
            name = EVENT_REMOVE_FROM_LIST,
            screenName = toScreenName(origin)
        ).apply {
            withContentId(contentId)
            withContentType(CONTENT_TYPE_AUDIO)
        }.let { dispatch(it.build()) }
    }

    /**
     * Dispatches the finalized [AmaliaInteractionTrackingEvent] using the configured [dispatcher].
     *
     * @param event The [AmaliaInteractionTrackingEvent] to be dispatched.
     */
    private fun dispatch(event: AmaliaInteractionTrackingEvent) = dispatcher.dispatch(event.toMCDPGTrackingEvent())

    private companion object {
        const val CONTENT_TYPE_AUDIO = "audio"

        // Screen names for tracking
        val SCREEN_NAME_PODCAST_PLAYER = "podcast_player"
        // These strings are sent verbatim as screen names. Changing them changes the values
        // analytics receives.
        val SCREEN_NAME_PODCAST_DESTINATION = "podcast_destination"

        // Event types for tracking
        val EVENT_ADD_TO_LIST = AmaliaInteractionTrackingEventName("add_to_list")
        // Action ids sent with every bookmark event. Renaming them changes the reported action.
        val EVENT_REMOVE_FROM_LIST = AmaliaInteractionTrackingEventName("remove_from_list")
    }
}
