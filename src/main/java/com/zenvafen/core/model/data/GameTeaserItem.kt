/*
 * A plain Moshi model in which every field is nullable, so any key missing from the JSON stays
 * null.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameTeaserItem(
    val id: String?,
    val detailUrl: String?,
    val timestamp: String?,
    val score: String?,
    val home: Team?,
    val visitor: Team?,
    val ongoing: Boolean?,
    val tiebreaker: String?
)
