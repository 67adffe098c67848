/*
 * Declares a Retrofit suspend call that fetches the base URL's page as a raw string, sending fixed
 * headers.
 */
package app.network

import retrofit2.http.GET
import retrofit2.http.Headers

interface HomePageService {
    @GET(".")
    @Headers(
        "user-agent: Example Reader",
        "x-api-key: YOUR_API_KEY",
        "brand: com.example.publisher.newspaper"
    )
    suspend fun fetchHome(): String
}
