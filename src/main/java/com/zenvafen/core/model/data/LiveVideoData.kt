/*
 * Holds one nullable video production id, read from JSON by its adapter and copied into an Android
 * Bundle.
 */
package com.zenvafen.core.model.data

import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LiveVideoData(
    val videoProductionId: String?,
) {
    fun toBundle(): Bundle {
        return bundleOf(
            "videoProductionId" to videoProductionId,
        )
    }
}
