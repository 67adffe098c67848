/*
 * Holds an immutable snapshot of the recommendation screen; every field defaults to empty or null,
 * so RecommendationViewState() describes the screen before any data arrives.
 */
package app.recommendation

import app.lanvitec.LanviTec
import com.dallania.module.network.model.AD
import com.dallania.module.network.model.CrossPromotionBasic

data class RecommendationViewState(
    val flattenLanviTec: List<LanviTec> = emptyList(),
    val recommendationList: List<CrossPromotionBasic> = emptyList(),
    val lanviTec: List<CrossPromotionBasic> = emptyList(),
    val recommendationAd: AD? = null,
    val lanviTecNavigationIdsList: List<String> = emptyList(),
)
