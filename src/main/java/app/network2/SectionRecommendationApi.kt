package app.network2

import com.dallania.module.network.model.SectionRecommendationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SectionRecommendationApi {
    @GET("recommendations/section")
    suspend fun getSectionRecommendations(
        @Query("section") section: String,
        @Query("size") size: Int,
        @Query("scale") scale: Float = DisplayScale.getDisplayScale(),
        @Query("tcf2String") consentString: String?,
        @Query("tcf2AuthId") tcf2AuthId: String?,
        @Query("deviceId") deviceId: String?,
        @Query("userId") userId: String?,
        @Query("platform") platform: String?
    ): SectionRecommendationResponse
}
