/*
 * Describes one content entry whose eight nullable fields all default to null; two of them use
 * snake_case JSON names.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Puzzle(
    val id: Int?=null,
    val genre: String?=null,
    val link: String?=null,
    val title: String?=null,
    val type: String?=null,
    val subtitle: String?=null,
    @Json(name = "poster_image") val posterImage: String?=null,
    @Json(name = "thumbnail_image") val thumbnailImage: String?=null,
){
    /**
     * True only when type is exactly "puzzle"; the comparison is case-sensitive, and a null type
     * gives false.
     */
    val isPuzzle:Boolean get() = type == "puzzle"
}
