/*
 * Carries optional event fields that a Moshi-generated adapter parses from JSON, and copies them
 * into an Android Bundle or a HashMap under the same seven keys.
 */
package com.zenvafen.core.model.data

import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Value(
    val type: String?,
    val position: Int?,
    val element: String?,
    val topic: String?,
    val content_id: String?,
    val list: String?,
    val reco_id: String? = null,
) {
    /**
     * Null fields are put into the Bundle as null entries under their keys, not left out.
     */
    fun toBundle(): Bundle {
        return bundleOf(
            "type" to type,
            "position" to position,
            "element" to element,
            "topic" to topic,
            "content_id" to content_id,
            "list" to list,
            "reco_id" to reco_id
        )
    }

    /**
     * Unlike the UserInfo map, null fields stay null here rather than becoming empty strings.
     */
    fun toHashMap(): HashMap<String, Any?> {
        return hashMapOf(
            "type" to type,
            "position" to position,
            "element" to element,
            "topic" to topic,
            "content_id" to content_id,
            "list" to list,
            "reco_id" to reco_id,
        )
    }
}
