package app.dossier

import app.network2.DisplayScale
import com.dallania.module.network.model.DossierResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DossierNetworkService {
    @GET("dossier/{dossierId}")
    suspend fun getDossier(
        @Path("dossierId") dossierId: String,
        @Query("scale") scale: Float = DisplayScale.getDisplayScale()
    ): DossierResponse
}
