/*
 * Holds the interaction event names used for car tracking. Each name is exposed through a
 * read-only getter backed by a private instance. The sent strings differ from the property names:
 * the view event is sent as screen_info, a list click as teaser_click and voice search as search.
 */
package nl.garnolin.mcdpg.amalia.car.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

object AmaliaCarTrackingEventNames {

    val carOpened: AmaliaInteractionTrackingEventName
        get() = CarOpened

    val carClosed: AmaliaInteractionTrackingEventName
        get() = CarClosed

    val carView: AmaliaInteractionTrackingEventName
        get() = CarView

    val carListItemClicked: AmaliaInteractionTrackingEventName
        get() = CarListItemClicked

    val carVoiceSearch: AmaliaInteractionTrackingEventName
        get() = CarVoiceSearch

    private val CarOpened = AmaliaInteractionTrackingEventName("car_open")
    private val CarClosed = AmaliaInteractionTrackingEventName("car_close")
    private val CarView = AmaliaInteractionTrackingEventName("screen_info")
    private val CarListItemClicked = AmaliaInteractionTrackingEventName("teaser_click")
    private val CarVoiceSearch = AmaliaInteractionTrackingEventName("search")
}
