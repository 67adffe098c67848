/*
 * Performs the token exchange through TokenApi and builds a new Retrofit client with the default
 * timeout on every call.
 */
package auth.oidc

import com.drasalor.oidc.OidcTokenResponse

internal class RetrofitOidcRepository(
    private val pipBaseUrl: String,
    private val redirectUrl: String,
    private val clientId: String
) : OidcRepository {
    override suspend fun fetchToken(deeplink: Deeplink): OidcTokenResponse {
        // Reading the code first means a redirect without one throws before any client is built.
        val code = deeplink.code
        return ClientFactory.createRetrofit(pipBaseUrl).create(TokenApi::class.java).fetchToken(
            clientId = clientId,
            codeVerifier = deeplink.codeVerifier,
            code = code,
            redirectUrl = redirectUrl
        )
    }
}
