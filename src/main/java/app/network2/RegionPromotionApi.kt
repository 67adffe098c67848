package app.network2

import com.dallania.module.network.model.RegionPromotionResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RegionPromotionApi {
    @GET("regionpromotion/{key}")
    suspend fun getRegionPromotion(
        @Path("key") key: String,
        @Query("scale") scale: Float = DisplayScale.getDisplayScale()
    ): RegionPromotionResponse
}
