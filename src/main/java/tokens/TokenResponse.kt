package tokens

import com.google.gson.annotations.SerializedName

/**
 * Answer of the token exchange (authentication/token/exchange): the session's id token.
 */
data class TokenResponse(
    @SerializedName("idToken")
    val idToken: String
)
