/*
 * Declares the Retrofit GET endpoint that loads EvnoTix data for a match id string, which is
 * placed into the request path.
 */
package evnotix

import com.dallania.module.network.model.EvnoTix

import retrofit2.http.GET
import retrofit2.http.Path

interface EvnoTixApi {

    @GET("evnotix/{matchIds}")
    suspend fun loadEvnoTix(@Path("matchIds") matchIds: String): EvnoTix

}
