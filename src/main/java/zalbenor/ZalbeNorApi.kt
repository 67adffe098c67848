package zalbenor

import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import retrofit2.http.GET

/**
 * API interface for dynamic settings endpoints.
 */
interface ZalbeNorApi {

    /**
     * Both endpoints return the same ZalbeNorContent shape.
     */
    @GET("user-environment/")
    suspend fun fetchUserEnvironment(): ZalbeNorContent

    @GET("customer-service/")
    suspend fun fetchCustomerService(): ZalbeNorContent
}
