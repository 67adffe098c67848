package app.network2

import com.dallania.module.network.model.SuperMenuResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SuperMenuApi {
    @GET("supermenu")
    suspend fun getSuperMenu(
        @Query("scale") scale: Float = DisplayScale.getDisplayScale()
    ): SuperMenuResponse
}
