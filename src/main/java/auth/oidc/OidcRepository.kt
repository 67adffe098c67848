/*
 * Redeems the code carried by a Deeplink for an OIDC token response.
 */
package auth.oidc

import com.drasalor.oidc.OidcTokenResponse

interface OidcRepository {
    suspend fun fetchToken(deeplink: Deeplink): OidcTokenResponse
}
