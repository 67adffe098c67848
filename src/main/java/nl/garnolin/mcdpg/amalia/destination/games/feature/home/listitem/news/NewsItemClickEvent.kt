/*
 * Pairs a list index with a URL, compared and copied by value as a data class.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

public data class NewsItemClickEvent(
    public val indexInList: Int,
    public val url: String
)
