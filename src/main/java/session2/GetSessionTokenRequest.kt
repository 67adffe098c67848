/*
 * Gson request body carrying an ID token and an access token.
 */
package session2

import com.google.gson.annotations.SerializedName

data class GetSessionTokenRequest(
    @SerializedName("idToken")
    val idToken: String,
    @SerializedName("accessToken")
    val accessToken: String
)
