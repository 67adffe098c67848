package app.network2

import com.zenvafen.core.model.data.RegionSelectionResponse
import retrofit2.http.GET

interface RegionNavigationApi {
    @GET("regions/navigation")
    suspend fun getRegionNavigation(): RegionSelectionResponse
}
