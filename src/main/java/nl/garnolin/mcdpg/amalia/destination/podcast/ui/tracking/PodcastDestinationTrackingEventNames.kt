/*
 * Names the interaction events sent by the podcast destination tracking.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

object PodcastDestinationTrackingEventNames {
    val screenInfo = AmaliaInteractionTrackingEventName("screen_info")
    val teaserClicked = AmaliaInteractionTrackingEventName("teaser_click")
    val continueListeningRemove = AmaliaInteractionTrackingEventName("remove_from_continue")
    /**
     * onFavouritesChanged picks between this and FavouriteRemoved based on the new favourite
     * state.
     */
    val FavouriteAdded = AmaliaInteractionTrackingEventName("add_to_list")
    val FavouriteRemoved = AmaliaInteractionTrackingEventName("remove_from_list")
    val expandText = AmaliaInteractionTrackingEventName("expand_text")
    val callToActionClick = AmaliaInteractionTrackingEventName("call_to_action_click")
}
