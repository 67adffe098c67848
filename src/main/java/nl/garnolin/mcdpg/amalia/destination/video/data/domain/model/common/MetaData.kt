/*
 * Carries page-level fields such as title, category and page type; canonicalUrl is the only field
 * that may be null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

public data class MetaData(
    val canonicalUrl: String?,
    val pageCategory: String,
    val pageNavpath: String,
    val pageScreenName: String,
    val pageType: String,
    val pageWorldIdentifier: String,
    val title: String,
) : ComponentData
