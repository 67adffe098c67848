/*
 * Sealed states for recommendations, idle, loading or loaded, so a when over them can be
 * exhaustive.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.recommendations

import nl.garnolin.mcdpg.amalia.model.Recommendations

internal sealed interface RecommendationsState {
    object Idle : RecommendationsState
    object Loading : RecommendationsState

    data class Success(
        val recommendations: Recommendations
    ) : RecommendationsState
}
