/*
 * JSON shape of the account response; email is required.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class UserInfoResponse(
    @Json(name = "email") val email: String
)
