package com.pritefen.push.tagpush

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data class representing a Tag namespace.
 */
@Keep
data class TagNamespace(
    @SerializedName("namespace") val namespaceId: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("moreLabel") val moreLabel: String,
    @SerializedName("tags") val tags: List<TagPushTag>
)
