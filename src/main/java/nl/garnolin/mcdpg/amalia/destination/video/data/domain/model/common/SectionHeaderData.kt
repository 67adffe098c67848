/*
 * A component heading a section, where the subtitle, link text and link may each be null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class SectionHeaderData(
    val title: String,
    val subtitle: String?,
    val linkText: String?,
    val link: NavLink?,
    val teaserMetaData: TeaserMetaData
) : ComponentData
