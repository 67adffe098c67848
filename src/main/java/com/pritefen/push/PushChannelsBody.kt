/*
 * Gson request body for a device token and its category list; the field channels is sent as
 * "registrations" and os defaults to "ANDROID".
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PushChannelsBody(
    @SerializedName("deviceToken")
    val deviceToken: String,

    @SerializedName("registrations")
    val channels: List<CategoryId>,

    @SerializedName("deviceVendorId")
    val deviceVendorId: String? = null,

    @SerializedName("mobileOS")
    val os: String = "ANDROID"
)
