/*
 * JSON error body in which the error_description key maps to description, and both fields are
 * required.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OidcErrorResponse(@Json(
    name = "error_description",
) val description: String, val error: String)
