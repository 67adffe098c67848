/*
 * Collects the parameters of one interaction event in a private map and turns them into an
 * AmaliaInteractionTrackingEvent. The factory creates the builder and calls withDefaultParameters
 * first, which sets the origin and the device and scene keys. Callers then add group-specific keys
 * through the with* methods and finish with build. Each key simply overwrites its map entry, so a
 * later call wins whenever two groups share a key string.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.interaction.data.AmaliaPushNotificationTrackingRequest

class AmaliaInteractionTrackingEventBuilder(private val name: AmaliaInteractionTrackingEventName) {
  /**
   * Stays Undefined unless withDefaultParameters runs, which the factory always does.
   */
  private var origin: AmaliaTrackingEventOrigin = AmaliaTrackingEventOrigin.Undefined
  private val parameters = hashMapOf<String, String>()

  /**
   * Passes the builder's own map rather than a copy, so with* calls made after build also change
   * the built event, and two builds share one map.
   */
  fun build(): AmaliaInteractionTrackingEvent = AmaliaInteractionTrackingEvent(name, origin, parameters)

  /**
   * Like every with* method except withDefaultParameters, this returns Unit, so these calls can't
   * be chained.
   */
  fun withPageType(type: String) {
    parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_TYPE] = type
  }

  fun withRecommendationId(recoId: String) {
    parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.RECO_ID] = recoId
  }

  fun withContentId(contentId: String) {
    parameters[AmaliaInteractionTrackingEvent.Content.Parameter.CONTENT_ID] = contentId
  }

  fun withContentType(contentType: String) {
    parameters[AmaliaInteractionTrackingEvent.Content.Parameter.CONTENT_TYPE] = contentType
  }

  fun withGameDetailParameters(gameId: String) {
    parameters[AmaliaInteractionTrackingEvent.GameDestination.Parameter.GAME_ID] = gameId
  }

  fun withPodcastDestinationParameters(path: String, title: String) {
    parameters[AmaliaInteractionTrackingEvent.PodcastDestination.Parameter.PATH] = path
    parameters[AmaliaInteractionTrackingEvent.PodcastDestination.Parameter.TITLE] = title
  }

  fun withPageParameters(
    pageType: String,
    pageNavpath: String,
    pageCategory: String,
    pageScreenName: String,
    pageWorldIdentifier: String
  ) {
    // Reuses withPageType so the page type key is written in one place for both overloads.
    this.withPageType(pageType)
    parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_NAVPATH] = pageNavpath
    parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_CATEGORY] = pageCategory
    parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_SCREEN_NAME] = pageScreenName
    parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_WORLD_IDENTIFIER] = pageWorldIdentifier
  }

  /**
   * Shorter overload that leaves navpath and world identifier unset; any earlier values for them
   * stay in the map.
   */
  fun withPageParameters(pageType: String, pageCategory: String, pageScreenName: String) {
    this.withPageType(pageType)
    parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_CATEGORY] = pageCategory
    parameters[AmaliaInteractionTrackingEvent.Page.Parameter.PAGE_SCREEN_NAME] = pageScreenName
  }

  fun withPushParameters(request: AmaliaPushNotificationTrackingRequest) {
    // Writes the fixed ENTERTAINMENT value under "type", replacing any teaser or share type
    // already set.
    parameters[AmaliaInteractionTrackingEvent.Push.Parameter.TYPE] =
      AmaliaInteractionTrackingEvent.Push.Value.ENTERTAINMENT
    parameters[AmaliaInteractionTrackingEvent.Push.Parameter.NOTIFICATION_ID] = request.notificationId
    parameters[AmaliaInteractionTrackingEvent.Push.Parameter.CHANNEL] = request.channel
    parameters[AmaliaInteractionTrackingEvent.Push.Parameter.TOPIC] = request.topic
    parameters[AmaliaInteractionTrackingEvent.Push.Parameter.TITLE] = request.title
    parameters[AmaliaInteractionTrackingEvent.Push.Parameter.BODY] = request.body
    parameters[AmaliaInteractionTrackingEvent.Push.Parameter.URL] = request.url
  }

  fun withPushChangedParameters(urn: String, subscribed: Boolean) {
    parameters[AmaliaInteractionTrackingEvent.Push.Parameter.URN] = urn
    // Boolean becomes "true" or "false".
    parameters[AmaliaInteractionTrackingEvent.Push.Parameter.SUBSCRIBED] = subscribed.toString()
  }

  fun withCarListClickParameters(listId: String, episodeId: String, position: Int, totalNumberOfItems: Int) {
    parameters[AmaliaInteractionTrackingEvent.Car.Parameter.EPISODE_ID] = episodeId
    // Turns the zero-based index into a one-based position, for example index 0 is sent as "1".
    parameters[AmaliaInteractionTrackingEvent.Car.Parameter.POSITION] = (position + 1).toString()
    parameters[AmaliaInteractionTrackingEvent.Car.Parameter.TOTAL_NUMBER_OF_ITEMS] = totalNumberOfItems.toString()
    parameters[AmaliaInteractionTrackingEvent.Car.Parameter.LIST_ID] = listId
  }

  fun withCarViewParameters(path : String, title : String) {
    parameters[AmaliaInteractionTrackingEvent.Car.Parameter.PATH] = path
    parameters[AmaliaInteractionTrackingEvent.Car.Parameter.TITLE] = title
  }

  fun withCarVoiceSearchParameters(query: String) {
    parameters[AmaliaInteractionTrackingEvent.Car.Parameter.QUERY] = query
  }

  fun withTeaserParameters(
    contentId: String,
    list: String,
    position: Int,
    listPosition: Int? = null,
    callToAction: String? = null,
    type: String = AmaliaInteractionTrackingEvent.Teaser.Value.TYPE_PLAYER
  ) {
    withContentId(contentId)
    // Unlike the car list, the teaser position is sent unchanged, for example 0 stays "0".
    parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.POSITION_ITEM_IN_LIST] = position.toString()
    parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.LIST] = list
    parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.TYPE] = type
    // Optional keys are written only when non-null; passing null leaves any earlier value in place
    // instead of removing it.
    listPosition?.let {
      parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.POSITION_LIST_IN_PAGE] = it.toString()
    }
    callToAction?.let {
      parameters[AmaliaInteractionTrackingEvent.Teaser.Parameter.CALL_TO_ACTION] = it
    }
  }

  fun withShareParameters(
    contentId: String,
    type: String = AmaliaInteractionTrackingEvent.Teaser.Value.TYPE_PLAYER
  ) {
    withContentId(contentId)
    parameters[AmaliaInteractionTrackingEvent.Share.Parameter.TYPE] = type
  }

  fun withQualityParameters(contentId: String, quality: String) {
    withContentId(contentId)
    parameters[AmaliaInteractionTrackingEvent.Quality.Parameter.QUALITY] = quality
  }

  fun withCallToActionParameters(name: String, type: String) {
    parameters[AmaliaInteractionTrackingEvent.CallToAction.Parameter.NAME] = name
    parameters[AmaliaInteractionTrackingEvent.CallToAction.Parameter.TYPE] = type
  }

  fun withDefaultParameters(
    origin: AmaliaTrackingEventOrigin,
    screenName: String?,
    isTablet: Boolean,
    scene: String
  ): AmaliaInteractionTrackingEventBuilder {
    this.origin = origin
    // A null screen name leaves the key out of the map entirely.
    screenName?.let {
      parameters[AmaliaInteractionTrackingEvent.Default.Parameter.SCREEN_NAME] = it
    }
    parameters[AmaliaInteractionTrackingEvent.Default.Parameter.IS_TABLET] = isTablet.toString()
    parameters[AmaliaInteractionTrackingEvent.Default.Parameter.PLAYER_SCENE] = scene

    // Returns the builder so the factory can hand the prepared instance straight back to its
    // caller.
    return this
  }
}
