/*
 * Reads the authentication method from an ID token string.
 */
package auth.oidc

interface TokenHelper {
    fun extractAuthMethod(idToken: String): String
}
