/*
 * Models the outcome of a logout call: Success carries no data, while each Failure subtype fixes
 * its own OidcErrorCode and message and may hold the underlying exception.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

sealed interface LogoutResponse {
    @JsonClass(generateAdapter = true)
    class Success : LogoutResponse

    sealed class Failure private constructor(
        val errorCode: OidcErrorCode,
        val message: String,
        open val exception: Exception?,
    ) : LogoutResponse {

        class UnknownException(message: String, exception: Exception?) :
            Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)

        /**
         * The exception is non-null here, narrowing the nullable base property.
         */
        class NetworkFailure(override val exception: Exception) :
            Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)
    }
}
