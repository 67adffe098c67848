/*
 * Turns a URL path into a LinkSegment by mapping the section of the first page that UrlPageParser
 * returns. Sections with an id prefix become id-carrying segments, and a missing id or an unknown
 * section yields null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.link

import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.UrlPage
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.UrlPageParser

class LinkSegmentParser(
    private val urlPageParser: UrlPageParser,
) {

    fun parse(path: String): LinkSegment? {
        // first() throws if the parser returns an empty list, so this relies on every path
        // producing at least one page.
        val urlPage = urlPageParser.parse(path).first()
        return when (urlPage.section) {
            UrlPage.Section.SHOWS -> LinkSegment.Shows
            UrlPage.Section.SHOW_PREFIX -> urlPage.withId { LinkSegment.Show(it) }
            UrlPage.Section.PLAYLIST_PREFIX -> urlPage.withId { LinkSegment.Playlist(it) }
            UrlPage.Section.SEGMENT_PREFIX -> urlPage.withId { LinkSegment.Segment(it) }
            UrlPage.Section.KEYWORD_PREFIX -> urlPage.withId { LinkSegment.Keyword(it) }
            UrlPage.Section.PRODUCTION_PREFIX -> urlPage.withId { LinkSegment.Production(it) }
            // No branch produces LinkSegment.Home, so callers reach the home route only through
            // this null.
            UrlPage.Section.UNKNOWN -> null
        }
    }

    // Returns null when the page carries no asset id
    private fun <T> UrlPage.withId(block: (String) -> T): T? {
        return assetId?.let { block(it) }
    }
}
