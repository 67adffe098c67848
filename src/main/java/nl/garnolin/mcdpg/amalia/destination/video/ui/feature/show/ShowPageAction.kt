/*
 * Closed set of show page user actions; a when over them can cover every case without an else
 * branch.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

internal sealed interface ShowPageAction {
    object BackClick : ShowPageAction

    object FeedbackClick : ShowPageAction

    /**
     * data defaults to null when omitted.
     */
    data class LinkClick(val link: NavLink, val data: ItemClickData? = null) : ShowPageAction

    data class ShareClick(val url: String) : ShowPageAction
}
