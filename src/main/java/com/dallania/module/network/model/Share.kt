/*
 * Shared content and its counts; both properties default when absent.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Share(
    val content: Content? = Content(),
    val counts: List<String> = ArrayList(),
)
