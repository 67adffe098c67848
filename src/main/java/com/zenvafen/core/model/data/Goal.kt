/*
 * Moshi model in which minutes holds strings and any field may be null.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Goal(
    val playerName: String?,
    val ownGoal: Boolean?,
    val minutes: List<String>?
)
