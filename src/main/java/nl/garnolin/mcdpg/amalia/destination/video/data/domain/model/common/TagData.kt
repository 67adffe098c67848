/*
 * A text tag with an optional icon name and a required navigation link.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class TagData(
    val iconName: String?,
    val text: String,
    val link: NavLink
)
