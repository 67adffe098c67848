/*
 * Holds one tracking event name with its value and turns both into an Android Bundle.
 */
package com.zenvafen.core.model.data

import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrackingEvents(
    val event: String?,
    val value: Value?
) {
    /**
     * The value goes in as a nested Bundle; a null field is still stored under its key.
     */
    fun toBundle(): Bundle {
        return bundleOf(
            "event" to event,
            "value" to value?.toBundle()
        )
    }
}
