/*
 * Pairs a redirect URI with its PKCE verifier; reading code throws when the URI has no code
 * parameter.
 */
package auth.oidc

import android.net.Uri

class Deeplink(
    private val deeplink: String,
    val codeVerifier: String
) {
    val code: String
        get() = Uri.parse(deeplink).getQueryParameter("code")
            ?: error("code was not found: $deeplink")
}
