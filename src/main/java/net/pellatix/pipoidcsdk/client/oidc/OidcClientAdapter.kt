/*
 * Retrofit interface for the OIDC endpoints: starting and polling device login, authorization-code
 * login without prompting, token exchange and refresh, and session logout. Each method returns an
 * unexecuted Call that the caller must enqueue or execute. The three /token methods post form
 * fields, and default parameters fix the grant type, scope and prompt values.
 */
package net.pellatix.pipoidcsdk.client.oidc

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OidcClientAdapter {

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("device/authorize")
    fun startDeviceLogin(
        @Query("client_id") clientId: String,
        @Query("scope") scope: String = "openid email profile address phone",
    ): Call<StartDeviceLoginResponse.Success>

    /**
     * Polls with the device_code obtained from startDeviceLogin, and the default grant type
     * selects the device flow.
     */
    @POST("/token")
    @FormUrlEncoded
    fun checkDeviceLogin(
        @Field("device_code") deviceCode: String,
        @Field("client_id") clientId: String,
        @Field("grant_type")
        grantType: String = "urn:ietf:params:oauth:grant-type:device_code",
    ): Call<CodeExchangeResponse.Success>

    /**
     * Under PKCE with S256, the codeChallenge sent to noInteractionLogin is derived from this
     * codeVerifier.
     */
    @POST("/token")
    @FormUrlEncoded
    fun exchangeCodeForTokens(
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String = "authorization_code",
    ): Call<CodeExchangeResponse.Success>

    /**
     * queryMap and headerMap add extra query parameters and request headers, and because the
     * response type is Any, no typed body is guaranteed.
     */
    @GET("/authorize")
    fun noInteractionLogin(
        @Query("client_id") clientId: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("code_challenge_method") codeChallengeMethod: String = "S256",
        @Query("scope") scope: String = "openid email profile address phone",
        @Query("response_type") responseType: String = "code",
        @Query("prompt") prompt: String = "none",
        @QueryMap queryMap: Map<String, String>,
        @HeaderMap headerMap: Map<String, String>,
    ): Call<Any>

    @POST("/token")
    @FormUrlEncoded
    fun refreshTokens(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String = "refresh_token",
    ): Call<RefreshResponse.Success>

    /**
     * The Authorization value is sent verbatim, so any scheme prefix must already be included.
     */
    @DELETE("/logout/session")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun logout(
        @Header("Authorization") authorization: String,
    ): Call<LogoutResponse.Success>
}
