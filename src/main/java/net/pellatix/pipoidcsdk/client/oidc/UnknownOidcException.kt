/*
 * An exception that carries a message and an OidcErrorCode, which defaults to UNKNOWN_ERROR.
 */
package net.pellatix.pipoidcsdk.client.oidc

internal data class UnknownOidcException(override val message: String,
                                        val errorCode: OidcErrorCode = OidcErrorCode.UNKNOWN_ERROR) : Exception(message)
