package app.network2

import com.dallania.module.network.model.SelriTiaResponse
import com.dallania.module.network.model.SelriTiaUpdateResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Live blog ("SelriTia") feed; [path] is the blog's own path, such as /mobile/42.
 */
interface SelriTiaApi {
    @GET("{path}")
    suspend fun getSelriTia(
        @Path("path", encoded = true) path: String,
        @Query("scale") scale: Float = DisplayScale.getDisplayScale()
    ): SelriTiaResponse?

    @GET("{path}/update")
    suspend fun getSelriTiaUpdate(@Path("path", encoded = true) path: String): SelriTiaUpdateResponse?
}
