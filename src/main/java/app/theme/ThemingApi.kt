/*
 * Retrofit GET of the relative theme path, decoded as a map.
 */
package app.theme

import retrofit2.http.GET

interface ThemingApi {

    @GET("theme")
    suspend fun fetchTheme(): Map<String, Any>
}
