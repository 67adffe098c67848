/*
 * Retrofit form-encoded POST that redeems an authorization code; grant_type defaults to
 * authorization_code, so callers normally leave it out.
 */
package auth.oidc

import com.drasalor.oidc.OidcTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenApi {
    @FormUrlEncoded
    @POST("/token")
    suspend fun fetchToken(
        @Field("client_id") clientId: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUrl: String,
        @Field("grant_type") grantType: String  = "authorization_code"
    ): OidcTokenResponse
}
