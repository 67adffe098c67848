/*
 * Builds interaction tracking events for the games destination and sends them through the
 * dispatcher. Each public method gets a builder from the factory with the GamesDestination origin
 * and the "games_destination" screen name. It then adds page, game-detail or teaser parameters,
 * builds the event and ends with the private dispatch extension. The three screen-info methods
 * share one base builder, and only the game-detail variant adds more to it. The class keeps no
 * state besides its two injected collaborators, so its methods can be called in any order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilder
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

class GamesDestinationInteractionTracking(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {
    /**
     * Shared base for all screen-info events. It fixes origin, event name and screen name, and
     * uses apply so the same configured builder is returned for callers to extend or build.
     */
    private fun createDefaultScreenInfoEventBuilder(
        pageType: String,
        pageCategory: String,
        pageScreenName: String,
    ): AmaliaInteractionTrackingEventBuilder {
        return trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.GamesDestination,
            name = GamesDestinationTrackingEventNames.ScreenInfo,
            screenName = "games_destination",
        ).apply {
            withPageParameters(
                pageType = pageType,
                pageCategory = pageCategory,
                pageScreenName = pageScreenName,
            )
        }
    }

    fun onBundleScreenInfo(pageType: String, pageCategory: String, pageScreenName: String) {
        createDefaultScreenInfoEventBuilder(
            pageType = pageType,
            pageCategory = pageCategory,
            pageScreenName = pageScreenName,
        ).build()
            .dispatch()
    }

    /**
     * Same event as the bundle and home variants, plus the game id added to the same builder
     * before build. The event therefore carries both page and game-detail parameters.
     */
    fun onGameDetailScreenInfo(pageType: String, pageCategory: String, pageScreenName: String, gameId: String) {
        createDefaultScreenInfoEventBuilder(
            pageType = pageType,
            pageCategory = pageCategory,
            pageScreenName = pageScreenName,
        )
            .also {
                it.withGameDetailParameters(gameId = gameId)
            }
            .build()
            .dispatch()
    }

    fun onHomeScreenInfo(pageType: String, pageCategory: String, pageScreenName: String) {
        createDefaultScreenInfoEventBuilder(
            pageType = pageType,
            pageCategory = pageCategory,
            pageScreenName = pageScreenName,
        ).build()
            .dispatch()
    }

    /**
     * Teaser clicks skip the screen-info base, so they carry no page parameters. The size argument
     * is forwarded as listPosition.
     */
    fun onTeaserClick(position: Int, size: Int, list: String, type: String, contentId: String) {
        trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.GamesDestination,
            name = GamesDestinationTrackingEventNames.TeaserClick,
            screenName = "games_destination",
        )
            .also {
                it.withTeaserParameters(
                    contentId = contentId,
                    list = list,
                    position = position,
                    listPosition = size,
                    type = type,
                )
            }
            .build()
            .dispatch()
    }

    /**
     * Lets every builder chain end in .dispatch(). The event is converted with
     * toMCDPGTrackingEvent because the dispatcher takes that type.
     */
    private fun AmaliaInteractionTrackingEvent.dispatch() {
        dispatcher.dispatch(this.toMCDPGTrackingEvent())
    }
}
