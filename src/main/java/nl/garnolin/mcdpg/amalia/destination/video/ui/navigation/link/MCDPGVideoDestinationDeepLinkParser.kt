/*
 * Converts a deep-link path into an MCDPGVideoDestinationRoute by asking LinkSegmentParser for a
 * segment and mapping each segment kind onto the matching route. The constructor is internal, so
 * outside code builds an instance through create, which resolves the LinkSegmentParser from the
 * Koin context.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.link

import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

class MCDPGVideoDestinationDeepLinkParser internal constructor(
    private val linkSegmentParser: LinkSegmentParser,
) {

    /**
     * Never returns null, and ids pass through unchanged: a path parsed as Show("abc") yields
     * Show(id = "abc"), while a null segment becomes Home.
     */
    fun parse(path: String): MCDPGVideoDestinationRoute {
        return when (val linkSegment = linkSegmentParser.parse(path)) {
            LinkSegment.Home -> MCDPGVideoDestinationRoute.Home
            LinkSegment.Shows -> MCDPGVideoDestinationRoute.Shows
            is LinkSegment.Show -> MCDPGVideoDestinationRoute.Show(id = linkSegment.id)
            is LinkSegment.Playlist -> MCDPGVideoDestinationRoute.Playlist(id = linkSegment.id)
            is LinkSegment.Segment -> MCDPGVideoDestinationRoute.Segment(id = linkSegment.id)
            is LinkSegment.Production -> MCDPGVideoDestinationRoute.Production(id = linkSegment.id)
            is LinkSegment.Keyword -> MCDPGVideoDestinationRoute.Keyword(id = linkSegment.id)
            // Unrecognised links fall back to the home route
            null -> MCDPGVideoDestinationRoute.Home
        }
    }

    companion object {
        /**
         * Creates a new [MCDPGVideoDestinationDeepLinkParser]
         */
        fun create(): MCDPGVideoDestinationDeepLinkParser {
            // Each call resolves LinkSegmentParser from Koin afresh, so the Koin context must
            // already hold that definition when create runs.
            return MCDPGVideoDestinationDeepLinkParser(
                AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<LinkSegmentParser>()
            )
        }
    }
}
