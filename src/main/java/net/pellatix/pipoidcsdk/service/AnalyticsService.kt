/*
 * Builds analytics events and hands them to an optional delegate: one after login, taken from the
 * ID token's "amr" claim, and one after logout. Each event is sent as a one-element list holding a
 * map with an "identity" entry, which maps the client id to the event value. The Boolean result
 * says whether an event was built, even when no delegate is set.
 */
package net.pellatix.pipoidcsdk.service

import net.pellatix.pipoidcsdk.client.oidc.CodeExchangeResponse

class AnalyticsService(private val analyticsDelegate: AnalyticsDelegate?) {

    fun publishLoginTypeEvent(oidcTokens: CodeExchangeResponse.Success, clientId: String): Boolean {
        val jwtTokenParser = JwtTokenParser()
        // Takes the first string in the amr array, so ["pwd","mfa"] gives "pwd"; a value that is
        // not an ArrayList, or holds no strings, gives null.
        val loginType: String? = (jwtTokenParser.getNonStringClaimFromToken(oidcTokens.idToken, AMR) as? ArrayList<*>)
            ?.filterIsInstance<String>()
            ?.firstOrNull()
        // No event is sent when the login type is null or empty.
        return if (loginType.isNullOrEmpty()) {
            false
        } else {
            val identity = mapOf(
                "client_id" to clientId,
                LOGIN_TYPE to loginType
            )
            analyticsDelegate?.onAnalyticsEvent(
                listOf(
                    mapOf(
                        IDENTITY to identity
                    )
                )
            )
            // Returns true even when the delegate is null and nothing was delivered.
            true
        }
    }

    fun publishLogoutSuccessEvent(clientId: String): Boolean {
        val identity = mapOf("client_id" to clientId, LOGOUT_SUCCESS to "true")
        analyticsDelegate?.onAnalyticsEvent(
            listOf(
                mapOf(
                    IDENTITY to identity
                )
            )
        )
        // The logout event does not depend on any token, so this method always returns true.
        return true
    }

    companion object {
        const val LOGIN_TYPE = "login_type"
        const val LOGOUT_SUCCESS = "logout_success"
        const val AMR = "amr"
        const val IDENTITY = "identity"
    }
}
