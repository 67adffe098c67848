/*
 * Retrofit declaration of the account endpoint that OoasClient calls.
 */
package net.pellatix.pipoidcsdk.client.ooas

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

internal interface OoasService {
    /**
     * A leading slash makes the path absolute, replacing any path in the base URL.
     */
    @GET("/account")
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    fun getAccount(@Header("Authorization") bearerToken: String): Call<UserInfoResponse>
}
