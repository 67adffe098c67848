/*
 * Holds an optional link target and label, both defaulting to null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TickerAction(
    val uri: String? = null,
    val title: String? = null
)
