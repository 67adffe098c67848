/*
 * Describes the target of a parsed link: two fixed sections with no id, and five kinds that each
 * carry the page's asset id as a string.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.link

sealed interface LinkSegment {
    object Home : LinkSegment
    object Shows : LinkSegment
    data class Show(val id: String) : LinkSegment
    data class Playlist(val id: String) : LinkSegment
    data class Segment(val id: String) : LinkSegment
    data class Production(val id: String) : LinkSegment
    data class Keyword(val id: String) : LinkSegment
}
