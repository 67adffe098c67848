package app.search

import app.network2.DisplayScale
import com.dallania.module.network.model.SearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    @GET("search")
    suspend fun search(
        @Query("query") query: String,
        @Query("scale") scale: Float = DisplayScale.getDisplayScale()
    ): SearchResponse
}
