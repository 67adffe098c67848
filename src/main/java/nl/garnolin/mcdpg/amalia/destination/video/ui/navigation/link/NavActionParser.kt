/*
 * Turns a link path into a NavAction in two steps: the injected LinkSegmentParser yields a
 * LinkSegment, and private extension functions map that segment to either a destination list or a
 * production overlay. A path the segment parser returns null for becomes NavAction.empty.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.link

import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.NavAction
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.ProductionOverlay

/**
 * Parses a link path into a [NavAction].
 */
class NavActionParser(
    private val linkSegmentParser: LinkSegmentParser
) {

    /**
     * A destination becomes a one-element destination list with no overlay.
     */
    private fun NavigationDestination.toNavAction(): NavAction {
        return NavAction(listOf(this), null)
    }

    /**
     * An overlay leaves the destination list empty, so only the overlay is set.
     */
    private fun ProductionOverlay.toNavAction(): NavAction {
        return NavAction(emptyList(), this)
    }

    private fun LinkSegment.toNavAction(): NavAction {
        // Production is the only segment mapped to an overlay rather than a destination; because
        // this when is used as an expression with no else, a new LinkSegment subtype will not
        // compile until it gets a branch here.
        return when (this) {
            is LinkSegment.Home -> NavigationDestination.Home.toNavAction()
            is LinkSegment.Shows -> NavigationDestination.Shows.toNavAction()
            is LinkSegment.Keyword -> NavigationDestination.Keyword(id).toNavAction()
            is LinkSegment.Production -> ProductionOverlay(id).toNavAction()
            is LinkSegment.Show -> NavigationDestination.Show(id).toNavAction()
            is LinkSegment.Segment -> NavigationDestination.Segment(id).toNavAction()
            is LinkSegment.Playlist -> NavigationDestination.Playlist(id).toNavAction()
        }
    }

    fun parse(path: String): NavAction {
        return linkSegmentParser.parse(path)?.toNavAction() ?: NavAction.empty
    }
}
