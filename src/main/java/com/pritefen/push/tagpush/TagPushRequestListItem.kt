/*
 * Wraps one tag ID as a JSON object keyed tagId.
 */
package com.pritefen.push.tagpush

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagPushRequestListItem(@SerializedName("tagId") val tagId: String)
