/*
 * Turns car UI events into interaction tracking events and passes them to the tracking dispatcher.
 * Each public method starts from the same default builder and adds its own parameters inside
 * apply. It then builds the event and dispatches it after converting it to the dispatcher's event
 * type. No state is kept between calls, so the methods can be called in any order.
 */
package nl.garnolin.mcdpg.amalia.car.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

internal class CarInteractionTracker(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {

    fun onCarStarted() {
        dispatch(
            createDefaultEventBuilder(AmaliaCarTrackingEventNames.carOpened).build(),
        )
    }

    fun onCarView(path: String, title: String) {
        dispatch(
            createDefaultEventBuilder(AmaliaCarTrackingEventNames.carView).apply {
                withCarViewParameters(
                    path = path,
                    title = title,
                )
            }.build(),
        )
    }

    fun onCarListItemClicked(
        episodeId: String,
        index: Int,
        listId: String,
        type: Int,
    ) {
        dispatch(
            createDefaultEventBuilder(AmaliaCarTrackingEventNames.carListItemClicked).apply {
                withCarListClickParameters(
                    listId = listId,
                    position = index,
                    episodeId = episodeId,
                    totalNumberOfItems = type,
                )
            }.build(),
        )
    }

    fun onCarVoiceSearch(query: String) {
        dispatch(
            createDefaultEventBuilder(AmaliaCarTrackingEventNames.carVoiceSearch).apply {
                withCarVoiceSearchParameters(query = query)
            }.build(),
        )
    }

    fun onCarEnded() {
        dispatch(
            createDefaultEventBuilder(AmaliaCarTrackingEventNames.carClosed).build(),
        )
    }

    /**
     * Every event passes through here, so the conversion to the dispatcher's event type happens in
     * one place only.
     */
    private fun dispatch(event: AmaliaInteractionTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * The defaults are origin CarPlay, car_play as screen name and car as scene. Callers may add
     * parameters to the returned builder before calling build.
     */
    private fun createDefaultEventBuilder(name: AmaliaInteractionTrackingEventName) = trackingEventBuilderFactory
        .create(
            origin = AmaliaTrackingEventOrigin.CarPlay,
            name = name,
            screenName = DEFAULT_SCREEN_NAME,
            scene = DEFAULT_SECTION_NAME,
        )
        .apply {
            // Page type reuses the screen name constant, so both read car_play on every event this
            // class sends.
            withPageType(DEFAULT_SCREEN_NAME)
        }

    companion object {
        private const val DEFAULT_SCREEN_NAME = "car_play"
        private const val DEFAULT_SECTION_NAME = "car"
    }
}
