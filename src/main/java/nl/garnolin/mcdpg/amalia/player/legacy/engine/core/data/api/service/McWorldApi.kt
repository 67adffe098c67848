/*
 * Declares one Retrofit GET that fetches a ProductionInfo for an embed, chosen by type and id.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service

import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface McWorldApi {

    /**
     * The type, id and options values fill the request as given; the returned Call does nothing
     * until it is executed or enqueued.
     */
    @GET("/v1/embed/{type}/{id}")
    fun getVideoInfo(
        @Path("type") type: String,
        @Path("id") id: String,
        @Query("options") options: String,
    ): Call<ProductionInfo>
}
