/*
 * Action data read from JSON. Every property defaults to null, so any of them may be absent.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.TrackingEvents
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecapAction(
    val uri: String? = null,
    val title: String? = null,
    val trackingEvents: List<TrackingEvents>? = null
)
