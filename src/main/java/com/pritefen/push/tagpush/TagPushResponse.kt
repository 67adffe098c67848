/*
 * Gson response holding the list of tag namespaces, each with its tags.
 */
package com.pritefen.push.tagpush

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagPushResponse(
    @SerializedName("namespaces") val namespaces: List<TagNamespace>
)
