/*
 * Contract for creating a PKCE code verifier, its challenge and the matching method name.
 */
package auth.oidc

import java.security.SecureRandom

interface PkceVerifier {
    fun computeChallenge(codeVerifier: String): String
    fun generateVerifier(entropySource: SecureRandom, entropyBytes: Int): String
    fun challengeMethod(): String
}
