/*
 * Turns video destination interactions (favourite toggles, push subscription changes, screen info,
 * shares and teaser clicks) into interaction tracking events. Each public method starts from
 * createDefaultEventBuilder, adds its event-specific parameters, builds the event and passes it to
 * dispatch, which converts it for the MCDPG dispatcher. The class keeps no state beyond its two
 * injected dependencies.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilder
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

class VideoDestinationInteractionTracking(
  private val dispatcher: MCDPGTrackingDispatcher,
  private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {
  /**
   * Fixes origin VideoDestination and screen name "video_destination", so every event from this
   * class carries the same two values.
   */
  private fun createDefaultEventBuilder(eventName: AmaliaInteractionTrackingEventName): AmaliaInteractionTrackingEventBuilder {
    return trackingEventBuilderFactory.create(
      origin = AmaliaTrackingEventOrigin.VideoDestination,
      name = eventName,
      screenName = "video_destination",
    )
  }

  fun onFavouritesChanged(contentId: String, favourite: Boolean) {
    // true maps to FavouriteAdded and false to FavouriteRemoved, so one call always yields exactly
    // one event.
    val eventName = if (favourite) VideoDestinationTrackingEventNames.FavouriteAdded else VideoDestinationTrackingEventNames.FavouriteRemoved
    dispatch(
      createDefaultEventBuilder(eventName).apply {
        withContentId(contentId)
        // The content type is always "video-series", whatever contentId refers to.
        withContentType("video-series")
      }.build()
    )
  }

  fun onPushSubscriptionChange(urn: String, enabled: Boolean) {
    dispatch(
      createDefaultEventBuilder(VideoDestinationTrackingEventNames.PushChanged).apply {
        withPushChangedParameters(urn, enabled)
      }.build()
    )
  }

  fun onScreenInfo(pageType: String, pageNavpath: String, pageCategory: String, pageScreenName: String, pageWorldIdentifier: String) {
    dispatch(
      createDefaultEventBuilder(VideoDestinationTrackingEventNames.ScreenInfo).apply {
        withPageParameters(pageType, pageNavpath, pageCategory, pageScreenName, pageWorldIdentifier)
      }.build()
    )
  }

  fun onShare(contentId: String, contentType: String) {
    dispatch(
      createDefaultEventBuilder(VideoDestinationTrackingEventNames.Share).apply {
        withShareParameters(contentId)
        // contentType is passed through unchanged, so any string the caller gives ends up in the
        // event.
        withContentType(contentType)
      }.build()
    )
  }

  /**
   * index arrives zero-based: the first teaser (0) is reported as position 1 and the third (2) as
   * 3.
   */
  fun onTeaserClicked(contentId: String, index: Int, type: String, list: String) {
    dispatch(
      createDefaultEventBuilder(VideoDestinationTrackingEventNames.TeaserClicked).apply {
        // Tracked positions are one-based
        withTeaserParameters(
          contentId,
          list,
          index + 1,
          type = type,
        )
      }.build()
    )
  }

  /**
   * The single exit point for events, where each one is converted with toMCDPGTrackingEvent before
   * the dispatcher receives it.
   */
  private fun dispatch(event: AmaliaInteractionTrackingEvent) {
    dispatcher.dispatch(event.toMCDPGTrackingEvent())
  }
}
