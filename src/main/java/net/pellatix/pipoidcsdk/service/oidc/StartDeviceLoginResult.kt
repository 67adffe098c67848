/*
 * Describes the outcome of starting a device login. A call ends either in a Failure or in a
 * Success. Each Failure subtype sets its own error code and message. A Success keeps the device
 * code and the polling timing, and groups the details for the user in a DeviceLoginScreenInfo.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.client.oidc.StartDeviceLoginResponse

sealed interface StartDeviceLoginResult {
    /**
     * The message and exception are open, so a subtype can supply its own values while the error
     * code stays fixed.
     */
    sealed class Failure constructor(open val errorCode: OidcErrorCode, open val message: String, open val exception: Exception?) : StartDeviceLoginResult {
        data class NetworkFailure(override val exception: Exception) : Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        data class InvalidClientId(val clientId: String) : Failure(OidcErrorCode.INVALID_CLIENT_ID, "Invalid clientId: $clientId", null)

        data class UnknownException(override val message: String, override val exception: Exception?) : Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)
    }

    data class Success(val deviceCode: String, val interval: Int, val expiresIn: Int, val deviceLoginScreenInfo: DeviceLoginScreenInfo) : StartDeviceLoginResult {
        /**
         * Copies the fields of the client response, and builds the screen info from the complete
         * verification URI, the plain verification URI and the user code.
         */
        constructor(deviceLoginResponse: StartDeviceLoginResponse.Success) : this(
            deviceLoginResponse.deviceCode,
            deviceLoginResponse.interval,
            deviceLoginResponse.expiresIn,
            DeviceLoginScreenInfo(
                deviceLoginResponse.verificationUriComplete,
                deviceLoginResponse.verificationUri,
                deviceLoginResponse.userCode
            )
        )
    }
}
