/*
 * Wraps one optional Game under the JSON key "game", defaulting to null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameResponse(
    val game: Game? = null
)
