/*
 * Serializable recommendation result holding an identifier and its production entries.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class NewsRecommendations(val recommendationId: String, val productions: List<NewsProductionInfo>)
