package app.network2

import com.dallania.module.network.model.RecommendationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface RecommendationApi {
    @GET("recommendations/crosspromotion")
    suspend fun getCrossPromotion(
        @Query("articleId") articleId: String?,
        @Query("section") section: String?,
        @Query("tcf2String") tcf2String: String?,
        @Query("tcf2AuthId") tcf2AuthId: String?,
        @Query("deviceId") deviceId: String?,
        @Query("userId") userId: String?,
        @Query("size") size: Int?,
        @Query("platform") platform: String?,
        @Query("scale") scale: Float = DisplayScale.getDisplayScale()
    ): RecommendationResponse
}
