package app.network2

import com.dallania.module.network.model.GameResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface GameApi {
    @GET("game/{productionId}")
    suspend fun getGame(@Path("productionId") productionId: String): GameResponse
}
