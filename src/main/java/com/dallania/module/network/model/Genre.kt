/*
 * Holds one optional key string, which defaults to null when absent.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Genre(
    val key: String? = null
)
