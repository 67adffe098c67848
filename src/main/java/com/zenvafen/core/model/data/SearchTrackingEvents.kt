/*
 * Pairs a tracking event name with the search it describes.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class SearchTrackingEvents(
    val event: String,
    val value: SearchValue
)
