package app.recommendation

import app.models.RecommendationRequest
import app.network3.ApiServices
import com.dallania.module.network.model.RecommendationResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RecommendationRepositoryImpl constructor(
    private val dispatcher: CoroutineDispatcher
) :
    RecommendationRepository {


        override fun getRecommendationList(recommendationRequest: RecommendationRequest): Flow<RecommendationResponse> {
            // Cold flow: each collection makes one getCrossPromotion call and emits its single
            // response. A failed call reaches the collector as an exception.
            return flow {
                // The service is looked up when the flow is collected, not when the repository is
                // built.
                val apiServices = ApiServices.instance
                val accountRetrofitService = apiServices.accountService
                emit(
                    accountRetrofitService.getCrossPromotion(
                        articleId = recommendationRequest.getArticleId(),
                        section = recommendationRequest.getSection(),
                        tcf2String = recommendationRequest.getConsentString(),
                        tcf2AuthId = recommendationRequest.getTcf2AuthId(),
                        deviceId = recommendationRequest.getDeviceId(),
                        userId = recommendationRequest.getUserId(),
                        size = recommendationRequest.getSize(),
                        platform = recommendationRequest.getPlatform(),
                    ),
                )
            }.flowOn(dispatcher)
        }
    }
