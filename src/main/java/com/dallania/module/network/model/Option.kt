/*
 * Holds a label, a value, and an optional vote count and percentage, all nullable.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
        val label: String?,
        val value: String?,
        val votesCount: Int?,
        val votesPercent: Int?
)
