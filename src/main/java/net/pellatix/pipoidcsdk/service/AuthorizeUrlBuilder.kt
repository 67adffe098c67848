/*
 * Assembles the OIDC authorization request URL. It appends an "authorize" path segment to the base
 * URL, then adds fixed scope and response parameters, the PKCE code challenge and a state value
 * derived from the client id. Optional appearance and extra parameters follow, then a redirect URI
 * built from the client id and a prompt chosen by the interactive flag. The fluent setters change
 * this instance and return it so they can be chained. build changes no fields and can be called
 * again.
 */
package net.pellatix.pipoidcsdk.service

import android.util.Base64
import net.pellatix.pipoidcsdk.OidcParameters
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.ui.Appearance
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URL

data class AuthorizeUrlBuilder(
    private var baseUrl: String,
    private var clientId: String,
    private var token: String? = null,
    private var interactive: Boolean = true,
    private var codeChallenge: String,
    private var appearance: Appearance? = null,
    private var additionalQueryParameters: HashMap<String, String>? = null

) {

    companion object {
        private const val AUTHORIZE_PATH = "authorize"
        private const val RESPONSE_TYPE_VALUE = "code"
        private const val SCOPE_VALUE = "openid email profile address phone"
    }

    fun build(): URL {

        // The !! throws when baseUrl is not a valid http or https URL.
        val authorizeUrl = baseUrl.toHttpUrlOrNull()!!
            .newBuilder()
            .addPathSegment(AUTHORIZE_PATH)
            .addQueryParameter("client_id", clientId)
            .addQueryParameter("response_type", RESPONSE_TYPE_VALUE)
            .addQueryParameter("scope", SCOPE_VALUE)
            .addQueryParameter("nonce", "1550073732654")
            .addQueryParameter("sdkVersion", "4.1.3")
            .addQueryParameter("code_challenge", codeChallenge)
            .addQueryParameter("code_challenge_method", "S256")
            .addQueryParameter(
                "state",
                Base64.encodeToString(
                    clientId.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP
                )
            )

        appearance?.let {
            authorizeUrl.addQueryParameter(
                "appearance",
                it.name
            )
        }
        // addQueryParameter appends rather than replaces, so an extra key such as "scope" or
        // "prompt" appears twice in the URL.
        additionalQueryParameters?.forEach {
            authorizeUrl.addQueryParameter(it.key, it.value)
        }
        // The redirect URI depends only on the client id, so changing clientId also changes where
        // the code is returned.
        authorizeUrl.addQueryParameter(
            "redirect_uri",
            CallbackUri(clientId).toString()
        )
        // A non-interactive request asks for prompt none; otherwise the prompt asks the user to
        // select an account.
        if (!interactive) {
            authorizeUrl.addQueryParameter("prompt", OidcParameters.Prompt.NONE.value)
        } else {
            authorizeUrl.addQueryParameter("prompt", OidcParameters.Prompt.SELECT_ACCOUNT.value)
        }

        // Converts OkHttp's HttpUrl into a java.net.URL for callers.
        return authorizeUrl.build().toUrl()
    }

    /**
     * Each setter uses apply, so it returns this same builder rather than a copy.
     */
    fun additionalQueryParameters(queryParameters: HashMap<String, String>) = apply { this.additionalQueryParameters = queryParameters }
    fun appearance(appearance: Appearance) = apply { this.appearance = appearance }
    fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }
    fun clientId(clientId: String) = apply { this.clientId = clientId }
    fun interactive(interactive: Boolean) = apply { this.interactive = interactive }
}
