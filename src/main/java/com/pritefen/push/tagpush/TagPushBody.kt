/*
 * Gson request body carrying a device token plus the tag IDs to subscribe to and to unsubscribe
 * from.
 */
package com.pritefen.push.tagpush

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Either tag list may be null; the vendor ID defaults to null and the OS to ANDROID.
 */
@Keep
data class TagPushBody(
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("subscribeTags")
    val subscribeTags: List<TagPushRequestListItem>?,
    @SerializedName("unsubscribeTags")
    val unsubscribeTags: List<TagPushRequestListItem>?,
    @SerializedName("deviceVendorId")
    val deviceVendorId: String? = null,
    @SerializedName("mobileOS")
    val os: String = "ANDROID"
)
