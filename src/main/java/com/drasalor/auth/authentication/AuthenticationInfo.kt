/*
 * Carries a user's session and profile fields and derives a two-entry map from the access token:
 * the token with its expiry in epoch seconds, or a placeholder with a one-hour expiry when no
 * token exists.
 */
package com.drasalor.auth.authentication

import androidx.annotation.Keep
import com.auth0.android.jwt.JWT
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

@Keep
data class AuthenticationInfo  (

    val sessionToken: String?,

    val accessToken: String?,

    val sub: String?,

    val name: String?,

    val email: String?,

    val picture: String?,

    val isLoggedIn: Boolean = sessionToken != null

) {

    companion object {

        /**
         * All fields are null, so isLoggedIn defaults to false.
         */
        fun createEmpty(): AuthenticationInfo = AuthenticationInfo(null, null, null, null, null, null)
    }

    val SSOInfoMap: HashMap<String, String>
        get() {

            val ssoInfoMap = HashMap<String, String>()

            try {
                // A null or empty token takes the placeholder branch below.
                if (!accessToken.isNullOrEmpty()) {
                    val jwt = JWT(accessToken)
                    val expiryDate = jwt.expiresAt

                    // Without an expiry date, the token is left out and the map stays empty.
                    if (expiryDate != null) {
                        ssoInfoMap["accessToken"] = accessToken
                        // Converts milliseconds to seconds, e.g. 1700000000123 becomes
                        // "1700000000".
                        ssoInfoMap["expiryDate"] = (expiryDate.time / 1000).toString()

                    }
                } else {
                    val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000

                    ssoInfoMap["accessToken"] = "NOT_LOGGED_IN"
                    // Expiry is one hour ahead: now plus 3600 seconds.
                    ssoInfoMap["expiryDate"] = (now + 60*60).toString()
                }
            } catch (e: Exception) {
                // A token that fails to decode yields an empty map instead of throwing.
                e.printStackTrace()
            }

            return ssoInfoMap
        }
}
