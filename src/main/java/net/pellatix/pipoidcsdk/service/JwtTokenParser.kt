/*
 * Parses a JWT string with Nimbus SignedJWT and reads one claim at a time from its claims set; the
 * email and session id helpers return the claim's toString form.
 */
package net.pellatix.pipoidcsdk.service

import com.nimbusds.jwt.SignedJWT

internal class JwtTokenParser() {

    fun getNonStringClaimFromToken(token: String, claimName: String): Any {
        // SignedJWT.parse throws ParseException for a string that is not a well-formed signed JWT.
        val signedToken = SignedJWT.parse(token)
        return signedToken.jwtClaimsSet.getClaim(claimName)
    }

    fun getEmailFromToken(token: String): String {
        return getNonStringClaimFromToken(token, "email").toString()
    }

    fun getSessionIdFromToken(token: String): String {
        return getNonStringClaimFromToken(token, "sessionId").toString()
    }
}
