/*
 * Pairs text and an image URL with a NavLink that may be null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

public data class LinkBarData(
    val text: String,
    val link: NavLink?,
    val imageUrl: String,
) : ComponentData
