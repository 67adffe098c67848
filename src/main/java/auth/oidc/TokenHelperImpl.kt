/*
 * Parses the ID token's claims and returns the first string in its amr list, or an empty string on
 * any failure.
 */
package auth.oidc

import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT

internal class TokenHelperImpl : TokenHelper {
    override fun extractAuthMethod(idToken: String): String {
        try {
            val signedJWT = SignedJWT.parse(idToken)
            val claims: JWTClaimsSet = signedJWT.jwtClaimsSet
            return claims.getClaim("amr").let {
                if (it is List<*>) {
                    // For amr ["pwd", "otp"] this returns "pwd"; a list holding no strings returns
                    // "".
                    it.filterIsInstance<String>().firstOrNull().orEmpty()
                } else {
                    ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
