/*
 * Holds one parsed path section and its optional asset id; a segment maps to the section whose
 * prefix equals it exactly.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage

data class UrlPage(val section: Section, val assetId: String?) {

    enum class Section(val linkPrefix: String? = null) {
        SHOW_PREFIX("serie"),
        PLAYLIST_PREFIX("playlist"),
        PRODUCTION_PREFIX("productie"),
        SHOWS("series"),
        SEGMENT_PREFIX("sectie"),
        KEYWORD_PREFIX("hashtag"),
        UNKNOWN
    }
}
