/*
 * Exception for a rejected client id, carrying an OidcErrorCode that defaults to
 * INVALID_CLIENT_ID.
 */
package net.pellatix.pipoidcsdk.client.oidc

data class InvalidClientIdException(
    override val message: String,
    val errorCode: OidcErrorCode = OidcErrorCode.INVALID_CLIENT_ID,
) : Exception(
    message,
)
