/*
 * Defines the closed set of actions the home page can emit, so a when over them can be exhaustive.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

sealed interface HomePageAction {
    /**
     * itemClickData defaults to null, so the app bar's tag carousel sends clicks without it.
     */
    data class LinkClick(val link: NavLink, val itemClickData: ItemClickData? = null) :
        HomePageAction
    object DismissFeedbackDialog : HomePageAction
    object FeedbackClick : HomePageAction
}
