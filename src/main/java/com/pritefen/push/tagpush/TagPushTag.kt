package com.pritefen.push.tagpush

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data class representing a Tag.
 */
@Keep
data class TagPushTag(
    @SerializedName("tagId") val tagId: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    var isFollowed: Boolean = false
)
