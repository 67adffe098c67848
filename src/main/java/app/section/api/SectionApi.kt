package app.section.api

import app.network2.DisplayScale
import com.dallania.module.network.model.AllSectionsResponse
import com.dallania.module.network.model.SectionResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SectionApi {
    @GET("sections/{key}")
    suspend fun getSection(
        @Path("key", encoded = true) key: String,
        @Query("scale") scale: Float = DisplayScale.getDisplayScale()
    ): SectionResponse

    @GET("sections")
    suspend fun getAllSections(): AllSectionsResponse
}
