/*
 * Holds the recommendation component's state in one StateFlow and rebuilds a flattened display
 * list whenever any of its three inputs changes. Cross-promotion items and an ad come in through
 * setCrossPromotion, while loadRecommendation fetches a recommended list when a remote-config flag
 * is on. Both paths first write their own part of the state and then call refreshRecommendations,
 * which merges all three inputs through the use case. IOException failures are retried up to two
 * more times; any other error is printed and the flow ends.
 */
package com.pritefen.article.components.recommendation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallania.module.network.model.AD
import com.dallania.module.network.model.CrossPromotionBasic
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import app.recommendation.RecommendationRequestBuilder
import app.recommendation.RecommendationUseCase
import app.recommendation.RecommendationViewState
import app.remoteconfig.RemoteConfigSource
import java.io.IOException

class RecommendationViewModel(
    private val recommendationUseCase: RecommendationUseCase,
    private val recommendationRequestBuilder: RecommendationRequestBuilder,
    private val remoteConfig: RemoteConfigSource
) : ViewModel() {

    private val _state = MutableStateFlow(RecommendationViewState())
    val state: StateFlow<RecommendationViewState>
        get() = _state

    fun setCrossPromotion(
        lanviTec: List<CrossPromotionBasic>,
        recommendationAd: AD?
    ) {
        _state.update { it.copy(lanviTec = lanviTec, recommendationAd = recommendationAd) }
        // The rebuild runs after the update so the merge reads the newly stored values rather than
        // the old ones.
        refreshRecommendations()
    }

    fun loadRecommendation(articleId: String, section: String?) {
        val personalisationConfig = remoteConfig.getBooleanValue(
            "FEATURE_CROSS_PROMOTION_PERSONALISATION",
            "disabled"
        )
        // With the flag off, no request is made, and refreshRecommendations merges cross-promotion
        // and the ad with whatever recommendationList already holds.
        if (!personalisationConfig) return
        // flatMapMerge starts a list request for each emitted request body, and every result
        // replaces recommendationList instead of adding to it.
        recommendationRequestBuilder
            .getRecommendationRequestBody(articleId, section)
            .flatMapMerge { requestBody ->
                recommendationUseCase.getRecommendationList(requestBody)
            }.retry(2) { cause: Throwable ->
                cause is IOException
            }.catch { e ->
                e.printStackTrace()
            }.onEach { recommendationData ->
                val newRecommended = recommendationData.getCrossPromotion() ?: emptyList()
                // A response without cross-promotion data stores an empty list, which clears any
                // earlier recommendations.
                _state.update { it.copy(recommendationList = newRecommended) }
                refreshRecommendations()
            }
            .launchIn(viewModelScope)
    }

    /**
     * The flattened list is derived from lanviTec, recommendationAd and recommendationList, so
     * it must be rebuilt whenever one of them changes.
     */
    private fun refreshRecommendations() {
        val cross = _state.value.lanviTec
        val ad = _state.value.recommendationAd
        val recommended = _state.value.recommendationList
        // The use case returns a pair: the display items and their navigation ids.
        val (newList, idList) = recommendationUseCase.loadLanviTecItems(cross, ad, recommended)
        // distinctBy keeps the first item for each hash code in the original order, while idList
        // is stored exactly as the use case returned it.
        _state.update { state ->
            // Entries are deduplicated by hash code only
            val uniqueNewList = newList.distinctBy { it.hashCode() }
            state.copy(
                flattenLanviTec = uniqueNewList,
                lanviTecNavigationIdsList = idList,
            )
        }
    }
}
