/*
 * Runs a PKCE authorization-code login. buildAuthorizeUrl makes a fresh verifier and an authorize
 * URL carrying its challenge. The returned verifier must go, with the redirect, into a Deeplink
 * for exchangeCodeFromDeeplink. The exchange emits the token together with an identity analytics
 * event.
 */
package auth.oidc

import com.drasalor.oidc.OidcTokenResponse
import com.zenvafen.core.model.data.AnalyticsEvent
import java.security.SecureRandom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.HttpUrl.Companion.toHttpUrl

class OidcSDK(
    private val pipBaseUrl: String,
    private val clientId: String,
    private val pkceVerifier: PkceVerifier = PkceVerifierImpl(),
    private val redirectUrl: String = "pipoidc://callback/$clientId",
    private val oidcSDKRepository: OidcRepository = RetrofitOidcRepository(pipBaseUrl, redirectUrl, clientId),
    private val oidcTokenHelper: TokenHelper = TokenHelperImpl(),
) {
    /* ANALYTICS */
    private fun buildAnalyticsEvent(idToken: String): AnalyticsEvent {
        val loginType = oidcTokenHelper.extractAuthMethod(idToken)
        return AnalyticsEvent("identity", mapOf("client_id" to clientId, "login_type" to loginType))
    }

    fun buildAuthorizeUrl(isDark: Boolean, vararg extraQueryParams: Pair<String, String>): LoginUrl {
        // 96 random bytes, the maximum the default verifier accepts, encode to a 128-character
        // verifier.
        val codeVerifier = pkceVerifier.generateVerifier(SecureRandom(), 96)
        val codeChallenge = pkceVerifier.computeChallenge(codeVerifier)
        val codeChallengeMethod = pkceVerifier.challengeMethod()

        val httpUrlBuilder = "$pipBaseUrl/authorize".toHttpUrl().newBuilder()
        // Extra parameters go in first, and OkHttp appends instead of replacing, so a name also
        // set below appears twice.
        extraQueryParams.forEach { httpUrlBuilder.addQueryParameter(it.first, it.second) }

        val httpUrl = httpUrlBuilder
            .addQueryParameter("client_id", clientId)
            .addQueryParameter("response_type", "code")
            .addQueryParameter("code_challenge", codeChallenge)
            .addQueryParameter("code_challenge_method", codeChallengeMethod)
            .addQueryParameter("scope", "openid email profile address phone")
            .addQueryParameter("appearance", if (isDark) "DARK" else "LIGHT")
            .addQueryParameter("redirect_uri", redirectUrl)
            .build()

        return LoginUrl(httpUrl.toString(), codeVerifier)
    }

    /**
     * Cold flow: no request is made until collection, and repository errors reach the collector.
     */
    fun exchangeCodeFromDeeplink(deeplink: Deeplink): Flow<Pair<OidcTokenResponse, AnalyticsEvent>> = flow {
        val tokenResponse = oidcSDKRepository.fetchToken(deeplink)
        // A missing ID token becomes an empty string, which the default helper fails to parse and
        // turns into an empty login_type.
        emit(tokenResponse to buildAnalyticsEvent(tokenResponse.idToken.orEmpty()))
    }
}
