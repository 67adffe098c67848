/*
 * Fetches cross-promotion recommendations by passing each field of a request to the account
 * service's getCrossPromotion call and emitting its single response. The call sits inside a cold
 * flow, so no request is made until a collector subscribes, and each new collection repeats the
 * call.
 */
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
            // flowOn moves the service lookup and the network call onto the injected dispatcher,
            // while collectors keep their own context.
            return flow {
                val apiServices = ApiServices
                val accountRetrofitService = apiServices.getAccountService()
                emit(
                    accountRetrofitService.getCrossPromotion(
                        articleId = recommendationRequest.articleId,
                        section = recommendationRequest.section,
                        tcf2String = recommendationRequest.consentString,
                        tcf2AuthId = recommendationRequest.tcf2AuthId,
                        deviceId = recommendationRequest.deviceId,
                        userId = recommendationRequest.userId,
                        size = recommendationRequest.size,
                        platform = recommendationRequest.platform,
                    ),
                )
            }.flowOn(dispatcher)
        }
    }
