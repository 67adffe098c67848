/*
 * Gson model for one navbar notification entry: an id, a version number, a validUntil value held
 * as a Long and an optional minimum app version string.
 */
package com.pritefen.menu.notifications

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationConfig(
    @SerializedName("id")
    val id: String,
    @SerializedName("version")
    val version: Int,
    @SerializedName("validUntil")
    val validUntil: Long,
    @SerializedName("minAppVersion")
    val minAppVersion: String?,
)
