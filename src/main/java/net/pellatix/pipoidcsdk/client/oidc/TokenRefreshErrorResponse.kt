/*
 * Holds the single error string read from a JSON error body.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TokenRefreshErrorResponse(
    val error: String
)
